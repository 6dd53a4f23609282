/*
 * Drives the home-screen widget: it builds each instance's RemoteViews, binding the list to
 * WidgetService and tinting the title from the app config, then pushes them through
 * AppWidgetManager. Refreshes come either from the system's update callbacks or from the update
 * broadcast sent by updateWidget, which onReceive handles by rebuilding every placed instance of
 * this provider and telling each list to reload. The repeating alarm from AppWidgetAlarm is
 * started when the first instance is added and stopped when the last one is removed.
 */
package com.example.alex.mhorario;

import Managers.AppWidgetAlarm;

import Models.Config;

import Providers.ListProvider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pribenix.alex.mhorario.R;

import services.WidgetService;

public class WidgetProvider extends AppWidgetProvider {

    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    private static final String CLICK_ACTION = "myCustomAction";
    public Config config;

    @Override
    public void onReceive(Context context, Intent intent) {

        super.onReceive(context, intent);

        String action = intent.getAction();
        System.out.println("onReveice action: " + action);

        // The broadcast from updateWidget carries no widget ids, so the ids of every placed
        // instance of this provider are looked up here instead.
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(context.getPackageName(), WidgetProvider.class.getName()));
            int num = ids.length;
            System.out.println("update widget here");

            for (int i = 0; i < num; i++) {
                RemoteViews rv = updateWidgetListView(context, ids[i]);
                mgr.updateAppWidget(ids[i], rv);
            }
            // Asks each list's factory to reload its rows, which rebuilding the views with
            // updateAppWidget does not do.
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.listViewWidget);
        }
        if (CLICK_ACTION.equals(action)) {
            System.out.println("clicked");
            Toast.makeText(context, "Clicked", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance is placed; the alarm keeps running until onDisabled stops
        // it after the last instance is removed.
        AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(context.getApplicationContext());
        appWidgetAlarm.startAlarm();
        System.out.println("onEnabled");
    }

    @Override
    public void onDisabled(Context context) {

        AppWidgetAlarm appWidgetAlarm = new AppWidgetAlarm(context.getApplicationContext());
        appWidgetAlarm.stopAlarm();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews rv = updateWidgetListView(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public RemoteViews updateWidgetListView(Context context, int appWidgetId) {

        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.widget_layout);
        Intent svcIntent = new Intent(context, WidgetService.class);

        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, svcIntent, 0);


        // Unique data URI so each widget instance gets its own adapter
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The data must be set before this call, because intent matching ignores extras and the
        // widget id extra alone would not tell one instance's service intent from another's.
        remoteViews.setRemoteAdapter(appWidgetId, R.id.listViewWidget, svcIntent);
        remoteViews.setEmptyView(R.id.listViewWidget, R.id.empty_view);

        config = getAppConfig(context);
        // config.getColor() is an index into Settings.colores, and that entry must be a colour
        // string Color.parseColor accepts.
        remoteViews.setInt(R.id.title_widget,"setBackgroundColor", Color.parseColor(Settings.colores[config.getColor()]));

        return remoteViews;

    }
    public static Config getAppConfig(Context mContext) {
        return MainActivity.getAppConfig(mContext);
    }

public  static void updateWidget(Context mContext){
    // ListProvider's data is reloaded before the broadcast, so the rebuild it triggers runs after
    // that load; below API 14 nothing happens at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

        ListProvider.loadMaterias();
        ListProvider.loadDay();
        Intent updateWidget = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        mContext.sendBroadcast(updateWidget);
    }
}

}
