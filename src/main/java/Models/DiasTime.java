package Models;

/**
 * One checked day of a subject in Agregar: the day index into Statics.dias, the start and end
 * (epoch millis, only the time of day counts) and the room.
 */
public class DiasTime {
    public int id_dia;
    public long inicio;
    public long fin;
    public String salon="";

    public int getId_dia() {
        return id_dia;
    }

    public void setId_dia(int id_dia) {
        this.id_dia = id_dia;
    }

    public long getInicio() {
        return inicio;
    }

    public void setInicio(long inicio) {
        this.inicio = inicio;
    }

    public long getFin() {
        return fin;
    }

    public void setFin(long fin) {
        this.fin = fin;
    }

    public String getSalon() {
        return salon;
    }

    public void setSalon(String salon) {
        this.salon = salon;
    }
}
