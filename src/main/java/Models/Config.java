/*
 * Plain holder for user settings: alert, colour, teacher-display, list and server-notification
 * flags, each with a getter and setter. ListProvider reads getMaestro to decide whether a widget
 * row shows the teacher, and GetGcmTokenTask clears the server-notification flag when its result
 * is "error".
 */
package Models;

public class Config {
    private boolean Alertas;
    private int Color;
    private boolean Maestro;
    private boolean list;

    /**
     * Set to false explicitly; the other fields take Java's defaults, false or 0.
     */
    private boolean ServerNotifications=false;

    public boolean getServerNotifications() {
        return ServerNotifications;
    }

    public void setServerNotifications(boolean serverNotifications) {
        ServerNotifications = serverNotifications;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public boolean getMaestro() {
        return Maestro;
    }

    public boolean isList() {
        return list;
    }

    public void setList(boolean list) {
        this.list = list;
    }

    public void setMaestro(boolean maestro) {
        Maestro = maestro;
    }

    public boolean getAlertas() {
        return Alertas;
    }

    public void setAlertas(boolean alertas) {
        Alertas = alertas;
    }
}
