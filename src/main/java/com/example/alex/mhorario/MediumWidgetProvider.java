/*
 * Refreshes this provider's home-screen widgets when an update broadcast arrives. After the base
 * class handles the intent, each widget id is rebuilt through the inherited updateWidgetListView
 * and pushed to AppWidgetManager. The list data is then marked changed so each widget's list
 * reloads.
 */
package com.example.alex.mhorario;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MediumWidgetProvider extends WidgetProvider {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        System.out.println("onReveice action: "+action);

        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);

            // Ids are queried for this class only, so widgets of other providers are left
            // untouched.
            int[] appWidgetIds = mgr.getAppWidgetIds(new ComponentName(context.getPackageName(), MediumWidgetProvider.class.getName()));
            final int N = appWidgetIds.length;
            System.out.println("update widget here");
            // Perform this loop procedure for each App Widget that belongs to this provider
            for (int i = 0; i < N; i++) {
                int appWidgetId = appWidgetIds[i];
                RemoteViews remoteView = updateWidgetListView(context,
                        appWidgetIds[i]);
                mgr.updateAppWidget(appWidgetId, remoteView);
            }
            mgr.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewWidget);

        }

    }
}
