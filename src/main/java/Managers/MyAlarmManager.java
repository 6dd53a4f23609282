package Managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class MyAlarmManager {

    /* Esta clase se va a encargar de poner en orden las alarmas que se crean */

    /* Método para crear una nueva alarma */
    public static void addAlarm(Context ctx, int hour, int minute, Class classs, int id) {
        System.out.println("console log se creo la alarma principal");
        Calendar calendar = Calendar.getInstance();
        Intent myIntent = new Intent(ctx, classs);
        myIntent.putExtra("flag", "start");
        //set to specific time
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        //setup pending intent for the service

        PendingIntent pendingIntent = PendingIntent.getService(ctx, id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static Boolean existAlarm(Context ctx,Class classs, int id){
        Intent myIntent = new Intent(ctx, classs);

        // Matches by class and id only, because extras do not take part in PendingIntent matching.
        return PendingIntent.getService(ctx, id, myIntent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    /* Método para detener alarma */
    public static void stopAlarm(Context ctx,Class classs, int id) {
        System.out.println("console log se desactivo la alarma principal");
        Intent myIntent = new Intent(ctx, classs);

        // Extras are not needed to match the scheduled alarm. The PendingIntent is cancelled too,
        // so existAlarm returns false after this.
        PendingIntent pendingStopIntent = PendingIntent.getService(ctx, id, myIntent, 0);

        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingStopIntent);
        pendingStopIntent.cancel();
    }

}
