/*
 * Tests home-screen widgets through Robolectric's shadow widget manager. Subjects are written to
 * disk for today and the next day, then widgets are placed. The test checks their title colour and
 * the rows from WidgetService's list factory. After a config change, a new save and updateWidget,
 * it checks that both widget kinds and the same factory follow. Other tests cover the daily alarm
 * and the column layout that Calendario builds.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import Models.Config;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import services.WidgetService;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // true marks the tour as seen, so MainActivity in the calendar test starts without
        // launching it.
        TestData.reset(true);
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Reads the background of title_widget in the view the shadow inflated for that widget. The
     * cast fails if the background is not a plain colour.
     */
    private int titleColor(int widgetId) {
        return ((ColorDrawable) widgets.getViewFor(widgetId).findViewById(R.id.title_widget).getBackground()).getColor();
    }

    /**
     * Inflates one RemoteViews row into a throwaway FrameLayout parent and flattens its visible
     * texts.
     */
    private String row(RemoteViewsService.RemoteViewsFactory factory, int i) {
        return StartApp.texts(factory.getViewAt(i).apply(app, new FrameLayout(app)));
    }

    @Test
    public void aPlacedWidgetListsTodaysSubjectsAndFollowsASave() {
        // today comes from the real clock. Historia goes on the following day, with % 7 wrapping
        // index 6 to 0, so it must be left out of today's list.
        int today = TestData.todayIndex();
        TestData.write(TestData.materia(0, "Física", today, 11, 12, ""), TestData.materia(1, "Cálculo", today, 8, 10, "A-101"),
                TestData.materia(2, "Historia", (today + 1) % 7, 9, 10, ""));
        // createWidget runs each provider's update, so the titles are already coloured before any
        // save.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        int medium = widgets.createWidget(MediumWidgetProvider.class, R.layout.widget_layout);
        assertEquals(0xFFD32F2F, titleColor(id));

        Intent intent = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(WidgetService.class).create().get().onGetViewFactory(intent);
        // Two rows, because Historia is on another day. They come in start order, Cálculo at 8
        // before Física at 11, though Física was written first.
        assertEquals(2, factory.getCount());
        // Física has an empty salon, so its row carries no room text at all rather than an empty
        // field.
        assertEquals("Cálculo | 08:00 AM - 10:00 AM | A-101 | Prof Cálculo | ", row(factory, 0));
        assertEquals("Física | 11:00 AM - 12:00 PM | Prof Física | ", row(factory, 1));

        // setMaestro(false) is why the rows checked at the end lose their professor text;
        // setColor(7) changes the expected title colour.
        Config config = MainActivity.getAppConfig(app);
        config.setColor(7);
        config.setMaestro(false);
        MainActivity.setAppConfig(config);
        TestData.write(TestData.materia(1, "Cálculo", today, 8, 10, "A-101"));
        WidgetProvider.updateWidget(app);
        // Running the main looper delivers the updates that updateWidget posted to each placed
        // widget.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0xFF00796B, titleColor(id));
        assertEquals(0xFF00796B, titleColor(medium));
        // This is the factory created before the save, yet it now reports the single subject from
        // the new file.
        assertEquals(1, factory.getCount());
        assertEquals("Cálculo | 08:00 AM - 10:00 AM | A-101 | ", row(factory, 0));
    }

    @Test
    public void theFirstWidgetStartsTheDailyRefreshAndTheLastStopsIt() {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        WidgetProvider provider = new WidgetProvider();

        // ENABLED (first widget placed) schedules a repeating alarm every day; DISABLED (last one
        // removed) leaves none pending.
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void calendarioShowsTheWeekOfTheLoadedSchedule() {
        int today = TestData.todayIndex();
        TestData.write(TestData.materia(0, "Física", today, 11, 13, ""), TestData.materia(1, "Cálculo", today, 8, 10, "A-101"));
        Robolectric.buildActivity(MainActivity.class).setup();

        Calendario calendario = Robolectric.buildActivity(Calendario.class, new Intent(app, Calendario.class)).setup().get();

        // One dp is one minute. Cálculo runs 8 to 10, so its height is 120. Física starts at 11,
        // 60 minutes after Cálculo ends, so its gap is 60 and its height, 11 to 13, is 120.
        TestData.assertColumn(calendario.findViewById(R.id.calendar_columns), today,
                new String[]{"Cálculo", "Física"}, new int[]{60, 60}, new int[]{120, 120});
    }
}
