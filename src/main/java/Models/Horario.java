/*
 * One loaded schedule: student, two-slot registration array, period and the list of subjects.
 */
package Models;

import java.util.ArrayList;

public class Horario {
    public String alumno;
    public String  matriculas[];
    public String periodo;
    public  ArrayList<Materia> materias;

    public Horario() {
        matriculas=new String[2];
        materias=new ArrayList<>();
    }
}
