/*
 * Schedules the day's class reminders: onStartCommand reads the schedule JSON into horario, then,
 * by the "flag" extra, sets alarms ("start"), clears them ("cancel") or does both ("restart").
 * loadAlarms and cancelAlarms pick today's subjects by matching the weekday name against each
 * subject's dia and number them 1, 2, 3… as PendingIntent request codes for MyNotificationReciver,
 * so both methods must keep the same selection and order. Each reminder fires five minutes before
 * a class that has not yet started today.
 */
package services;

import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.pribenix.alex.mhorario.R;
import com.example.alex.mhorario.MyNotificationReciver;
import com.example.alex.mhorario.WidgetProvider;
import com.google.gson.Gson;

import java.util.Calendar;

public class AlertsService extends Service {

    public Horario horario;

    public AlertsService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        horario=new Horario();
        System.out.println("console log se creo el servicio");

        // If the schedule file is missing, no flag is acted on and nothing is scheduled or
        // cancelled.
        if (loadMaterias()) {

            if (intent != null) {
                String var = intent.getExtras().getString("flag");
                    if (var.equals("start")) {
                        loadAlarms();
                        // Only on "start" is the widget refreshed as well.
                        WidgetProvider.updateWidget(getApplicationContext());

                    }
                    else
                {
                    if (var.equals("cancel")) {
                        cancelAlarms();
                        }
                    else if(var.equals("restart"))
                    {
                        // Cancelling first removes codes the new list would no longer reach before
                        // the new set is created.
                        cancelAlarms();
                        loadAlarms();
                    }
                    }
                }
                return START_NOT_STICKY;
            }
        return START_NOT_STICKY;
    }
    /**
     * Request codes must follow the loadAlarms numbering: both start at 1 and count only today's
     * subjects, in file order. Codes past that count that still have a reminder were set from an
     * earlier file, with more subjects today, and are cancelled as well.
     */
    public void cancelAlarms(){
        String[] dias = new String[7];
        dias[0]="Lunes";
        dias[1]="Martes";
        dias[2]="Miércoles";
        dias[3]="Jueves";
        dias[4]="Viernes";
        dias[5]="Sábado";
        dias[6]="Domingo";

        int cont=1;

        Calendar calendar1 = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so i - 2 indexes dias: Monday is 2,
        // giving 0, Lunes.
        int i = calendar1.get(Calendar.DAY_OF_WEEK);

        // Sunday maps to the last entry of the week
        if(i-2==-1)
        {
            i=8;
        }

        for(Materia m:horario.materias)
        {
            // contains matches the day name anywhere in dia, ignoring case, so a dia naming
            // several days matches on each of them.
            if(m.dia.toLowerCase().contains(dias[(i-2)].toLowerCase()))
            {
                Intent intent = new Intent(getApplicationContext(), MyNotificationReciver.class);

                System.out.println("console log se borro la alarma:" + cont);
                // Only the request code and target class identify the alarm; intent matching
                // ignores extras, so this bare intent finds the one built in loadAlarms with its
                // message.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), cont, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                cont++;
            }

        }
        // Exist probes the next code without creating a PendingIntent; the loop stops at the first
        // code that has none.
        while (Exist(getApplicationContext(), cont, MyNotificationReciver.class)) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), cont, new Intent(getApplicationContext(), MyNotificationReciver.class), PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            cont++;
        }

    }
    public void loadAlarms(){
        String[] dias = new String[7];
        dias[0]="Lunes";
        dias[1]="Martes";
        dias[2]="Miércoles";
        dias[3]="Jueves";
        dias[4]="Viernes";
        dias[5]="Sábado";
        dias[6]="Domingo";

        Calendar calendar1 = Calendar.getInstance();
         int i = calendar1.get(Calendar.DAY_OF_WEEK);


        // Sunday maps to the last entry of the week
        if(i-2==-1)
        {
            i=8;
        }
        if (horario.materias.size() > 0) {
            int cont = 1;

            for (Materia m : horario.materias) {
                if (m.dia.toLowerCase().contains(dias[(i - 2)].toLowerCase())) {
                    Calendar calendar = Calendar.getInstance();
                    Intent intent = new Intent(getApplicationContext(), MyNotificationReciver.class);


                    Bundle b = new Bundle();
                    // Message holds the shortened name, start and end times and room, joined with
                    // localized words.
                    b.putString("Message",wrapString(m.nombre, 15) + " " + getResources().getString(R.string.FROM) + " " + Statics.MillisecondsToString(m.inicio, getApplicationContext()) + " " + getResources().getString(R.string.TO) + " " + Statics.MillisecondsToString(m.fin, getApplicationContext()) + " " + getResources().getString(R.string.NOTIFICATION_IN) + " " + m.salon);
                       b.putString("Title", getResources().getString(R.string.NEXT_CLASS));
                    intent.putExtras(b);

                    try {
                        Calendar c=Calendar.getInstance();
                        Calendar cFin=Calendar.getInstance();
                        long cFinInMillis=c.getTimeInMillis();
                        // Only the clock time of m.inicio is kept and the date becomes today's, so
                        // a class at 08:00 gives a reminder at 07:55 today.
                        cFin.setTimeInMillis(m.inicio);
                        cFin.set(Calendar.YEAR,c.get(Calendar.YEAR));
                        cFin.set(Calendar.MONTH,c.get(Calendar.MONTH));
                        cFin.set(Calendar.DAY_OF_MONTH,c.get(Calendar.DAY_OF_MONTH));

                        // Notify five minutes before the class starts
                        cFin.add(Calendar.MINUTE,-5);

                        System.out.println(cFin.getTimeInMillis()+"->"+cFinInMillis);
                            // Times already past are skipped: at 07:58 that class gets no alarm,
                            // yet cont still advances below, so numbering counts every subject of
                            // today.
                            if (cFin.getTimeInMillis() > cFinInMillis) {

                            calendar.set(Calendar.HOUR_OF_DAY, cFin.get(Calendar.HOUR_OF_DAY));
                            calendar.set(Calendar.MINUTE, cFin.get(Calendar.MINUTE));

                            System.out.println("console log se creo la alarma:" + cont + " Para las " + cFin.get(Calendar.HOUR_OF_DAY) + ":" + cFin.get(Calendar.MINUTE));
                            calendar.set(Calendar.SECOND, 0);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), cont, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            // From API 21 setExact asks for the exact minute; below that, set is
                            // used.
                            if (Build.VERSION.SDK_INT >= 21) {
                                alarmManager.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);

                            }

                        }
                    }
                    catch (Exception e)
                    {
                        // A failing subject is logged and skipped, but its code is still used up.
                        e.printStackTrace();
                    }
                    cont++;


                }
            }
        }
    }
    /**
     * Names longer than FieldSize are cut to FieldSize characters plus four dots: at 15, a
     * 20-character name becomes its first 15 characters followed by "...."; null and shorter names
     * come back unchanged.
     */
    public String wrapString(String message,int FieldSize)
    {

        if(message!=null) {
            if (message.length() > FieldSize) {
                message = message.substring(0, FieldSize) + ".";
                message += "...";
            }
        }
        return message;
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating one when no matching
     * PendingIntent exists.
     */
    public boolean Exist(Context pContext, int iId, Class pClass) {
        return PendingIntent.getBroadcast(
                pContext, iId, new Intent(pContext, pClass), PendingIntent.FLAG_NO_CREATE) != null;
    }
    public boolean loadMaterias() {


        // The list is emptied first so a missing file leaves no subjects; when the file exists,
        // Gson replaces horario with a new object.
        horario.materias.clear();

        if (FileUtil.exist(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME)) {

            horario = new Gson().fromJson(FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME), Horario.class);
            for (int i = 0; i < horario.materias.size(); i++) {
                Materia m = horario.materias.get(i);
                // Each subject's id is set to its position in the file.
                m.id = i;
                horario.materias.set(i, m);
            }
            return true;
        }
        return false;

    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
