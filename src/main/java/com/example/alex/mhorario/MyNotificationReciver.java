/*
 * Turns each received broadcast into a notification, passing its Message and Title extras to
 * NotificationHelper.generateNotification.
 */
package com.example.alex.mhorario;

import Utils.NotificationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyNotificationReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("App", "called receiver method");
        System.out.println("Broadcast recivido");
        String message = intent.getExtras().getString("Message");
        String title = intent.getExtras().getString("Title");

        try {
            // The argument order is message before title. Any exception from building the
            // notification is printed, and onReceive returns normally.
            NotificationHelper.generateNotification(context, message, title, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
