/*
 * Gives each widget list a ListProvider built from the application context and that widget's
 * intent.
 */
package services;

import Providers.ListProvider;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
	
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {

		return new ListProvider(this.getApplicationContext(), intent);
	}

}
