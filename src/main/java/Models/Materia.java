/*
 * Plain record for one class session, with start and end times in milliseconds.
 */
package Models;

public class Materia {
    public String nombre;
    public String dia;
    public int id;
    public long inicio;
    public  long fin;
    public long tiempo_alerta;
    public boolean alerta;
    public String color;
    public String salon="";
    public String edificio;
    public String profesor="";
    public int id_materia;


}
