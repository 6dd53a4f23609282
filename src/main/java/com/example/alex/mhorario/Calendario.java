/*
 * Calendario builds a week grid from the shared MainActivity.horario, which must already be
 * loaded. For each name in MainActivity.dias it collects the subjects whose day contains that name
 * and inflates a fixed-size column. It stacks one block per subject, 1 dp per minute, with the
 * block height set to the duration and the top margin set to the gap since the previous block.
 * Blocks are placed in the order the subjects are stored, so their positions match the clock only
 * when that order is by start time.
 */
package com.example.alex.mhorario;

import Models.Materia;

import Utils.Statics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Calendario extends Activity {
    TableLayout tableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendario);

        LinearLayout columnDaysLayout = (LinearLayout) findViewById(R.id.calendar_columns);

        for(int i = 0;i<MainActivity.dias.length;i++){
            ArrayList<Materia> dias = new ArrayList<>();
            for(Materia materia : MainActivity.horario.materias) {
                // The comparison ignores case and accepts a containing match, so "martes" matches
                // "Martes".
                if (materia.dia.toLowerCase().contains(MainActivity.dias[i].toLowerCase())) {
                    dias.add(materia);
                    System.out.println(materia.dia + "->" + materia.nombre);
                }
            }

            LinearLayout colDia = (LinearLayout) getLayoutInflater().inflate(R.layout.calendar_column_day,null);
            // 900 dp holds 900 minutes at 1 dp per minute, covering 7:00 (420) to 22:00 (1320).
            LinearLayout.LayoutParams columnDayLayoutParams = new LinearLayout.LayoutParams(convertDpToPixel(150, getApplicationContext()), convertDpToPixel(900,getApplicationContext()));
            colDia.setLayoutParams(columnDayLayoutParams);
            // End of the previous block in minutes since midnight; the column starts at 7:00.
            int lastEnd = 420;
            for (int z = 0; z < dias.size(); z++) {
                Materia m = dias.get(z);
                Date inicio = new Date();
                Date fin = new Date();
                inicio.setTime(m.inicio);
                fin.setTime(m.fin);
                Calendar cStart = Calendar.getInstance();
                cStart.setTime(inicio);
                // Minutes since midnight of the start, read in the default time zone; for example,
                // 8:30 gives 510.
                int inicioValue = (cStart.get(Calendar.HOUR_OF_DAY) * 60) + cStart.get(Calendar.MINUTE);
                Calendar cEnd = Calendar.getInstance();
                cEnd.setTime(fin);
                int valueEnd = (cEnd.get(Calendar.HOUR_OF_DAY) * 60) + cEnd.get(Calendar.MINUTE);
                // Duration in minutes becomes the block height in dp; for example, 8:30 to 10:00
                // gives 90.
                int total = valueEnd - inicioValue;

                View materiaView = getLayoutInflater().inflate(R.layout.calendar_day_hour, null);
                TextView textViewMateria = (TextView) materiaView.findViewById(R.id.calendar_day_hour_materia);
                TextView textViewProfesor = (TextView) materiaView.findViewById(R.id.calendar_day_hour_maestro);
                TextView textViewHorario = (TextView) materiaView.findViewById(R.id.calendar_day_hour_horario);
                TextView textViewSalon = (TextView) materiaView.findViewById(R.id.calendar_day_hour_salon);

                textViewMateria.setText(m.nombre);
                textViewProfesor.setText(m.profesor);
                textViewHorario.setText(Statics.MillisecondsToString(m.inicio, getApplicationContext()) + "-" + Statics.MillisecondsToString(m.fin, getApplicationContext()));
                textViewSalon.setText(m.salon);

                LinearLayout.LayoutParams materiaParams = new LinearLayout.LayoutParams(convertDpToPixel(150, getApplicationContext()), convertDpToPixel(total, getApplicationContext()));
                // The column stacks its blocks, so the top margin is the gap after the previous
                // block's end, e.g. a first block at 8:30 gives 510 - 420 = 90 dp.
                materiaParams.setMargins(0, convertDpToPixel(minutesToDp(inicioValue) - minutesToDp(lastEnd), getApplicationContext()), 0, 0);
                // The next block's margin is measured from this block's end.
                lastEnd = valueEnd;
                materiaView.setLayoutParams(materiaParams);
                colDia.addView(materiaView);
            }
                // The column is added even when the day has no subjects, so every day keeps its
                // place in the grid.
                columnDaysLayout.addView(colDia);
        }
    }

    /**
     * The result is dp × densityDpi / 160, truncated to an int; for example, 150 dp at 480 dpi
     * gives 450 px.
     */
    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) (dp * (metrics.densityDpi / 160f));
        return px;
    }

    // Minutes since 7:00 (420 minutes), the top of the calendar column
    public int minutesToDp(int value){
        return value-420;
    }

    public static Context c;
}
