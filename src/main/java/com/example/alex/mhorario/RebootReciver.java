/*
 * On any broadcast it receives, reads the config through MainActivity.getAppConfig. When alerts
 * are enabled, it schedules the main daily alarm again and starts AlertsService with the flag
 * start.
 */
package com.example.alex.mhorario;

import Managers.MyAlarmManager;

import Models.Config;

import Utils.Statics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.AlertsService;

public class RebootReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // With no saved config file the defaults apply, so alerts count as enabled.
        Config config = MainActivity.getAppConfig(context);

        System.out.println("console log se reinicio: " + config.getAlertas());
        if (config.getAlertas()) {
            MyAlarmManager.addAlarm(context, Statics.START_HOUR, Statics.START_MINUTE, AlertsService.class, Statics.ID_MAINALARMN);

            Intent serv = new Intent(context, AlertsService.class);
            serv.putExtra("flag", "start");
            context.startService(serv);
        }
    }

}
