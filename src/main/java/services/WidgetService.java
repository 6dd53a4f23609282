package services;

import Providers.ListProvider;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
	
	/**
	 * Each widget's list is served by a ListProvider built from that widget's intent.
	 */
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {

		int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

		return (new ListProvider(this.getApplicationContext(), intent));
	}

}
