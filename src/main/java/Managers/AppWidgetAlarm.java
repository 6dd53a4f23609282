package Managers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AppWidgetAlarm {

    private final int ALARM_ID = 0;
    private Context mContext;

    public AppWidgetAlarm(Context context){
        this.mContext = context;
    }

    /**
     * Schedules a daily APPWIDGET_UPDATE broadcast at 00:00:00 today. That time has already
     * passed, so AlarmManager fires at once and then every INTERVAL_DAY.
     */
    public void startAlarm() {

        //create a Calendar
        Calendar calendar = Calendar.getInstance();
        Intent receiverIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        //set to specific time
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        //setup pending intent for the receiver
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, ALARM_ID, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        //setup alarm manager to invoke pendingIntent at time set on calendar
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),  AlarmManager.INTERVAL_DAY , pendingIntent);
    }

    public void stopAlarm() {

        // Same action as in startAlarm so the scheduled alarm is matched
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pending = PendingIntent.getBroadcast(mContext, ALARM_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending);

    }


}
