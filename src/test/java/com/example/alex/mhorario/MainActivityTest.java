/*
 * Checks the main screen against schedule files written by TestData. The pager shows one page per
 * day from Monday to Sunday and opens on today, and each page lists that day's subjects in start
 * order. A periodo becomes the screen's title, and a config with teachers off hides them. It also
 * checks that both comparators order by time of day only, that the grid calendar toggle is saved
 * in the config, and that a changed stored version code sends the view back to the list.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Models.Config;
import Models.Materia;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestData.reset(true);
    }

    @After
    public void tearDown() {
        TestData.clockBack();
    }

    @Test
    public void startShowsTodaysSubjectsInStartOrder() {
        // TestData.todayIndex counts Monday as 0 and Sunday as 6, as
        // thePagerOpensOnTodayMondayFirstAndSundayLast checks.
        int today = TestData.todayIndex();
        // Written out of order, with one subject on the next day, so the page has to both sort and
        // filter.
        TestData.write(TestData.materia(1, "Física", today, 11, 13, "B-12"),
                TestData.materia(0, "Cálculo", today, 8, 10, "A-101"),
                TestData.materia(2, "Historia", (today + 1) % 7, 9, 10, ""));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> cards = TestData.cards(activity);
        assertEquals(2, cards.size());
        assertTrue(cards.get(0), cards.get(0).startsWith("Cálculo | 08:00 AM - 10:00 AM | A-101 | Prof Cálculo"));
        assertTrue(cards.get(1), cards.get(1).startsWith("Física | 11:00 AM - 01:00 PM | B-12"));
        assertEquals("Mi Horario", activity.getSupportActionBar().getTitle());

        ViewPager vp = activity.findViewById(R.id.viewpager);
        // The modulo wraps Sunday (6) to Monday (0).
        vp.setCurrentItem((today + 1) % 7, false);
        // An empty room leaves no text of its own in the card, just as a hidden teacher leaves
        // none in the next test.
        assertEquals(Collections.singletonList("Historia | 09:00 AM - 10:00 AM | Prof Historia | "), TestData.cards(activity));
        View pin = TestData.shownPage(activity).getChildAt(0).findViewById(R.id.materia_card_pin);
        assertEquals(View.GONE, pin.getVisibility());
        assertEquals("Martes", vp.getAdapter().getPageTitle(1));
    }

    @Test
    public void periodoTitlesTheScreenAndHiddenTeachersStayHidden() {
        // The teacher is turned off in the saved config before the activity starts, so the first
        // render already hides it.
        Config config = MainActivity.getAppConfig(null);
        config.setMaestro(false);
        MainActivity.setAppConfig(config);
        TestData.write(TestData.materia(0, "Cálculo", TestData.todayIndex(), 8, 10, "A-101"));
        Models.Horario h = TestData.read();
        h.periodo = "Otoño";
        // Rewrites the same file TestData wrote, now with a periodo set.
        Utils.FileUtil.createJson(new com.google.gson.Gson().toJson(h), Utils.Statics.APP_FOLDER, "mi_horario3.json");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Otoño", activity.getSupportActionBar().getTitle());
        assertEquals(Collections.singletonList("Cálculo | 08:00 AM - 10:00 AM | A-101 | "), TestData.cards(activity));
    }

    @Test
    public void thePagerOpensOnTodayMondayFirstAndSundayLast() {
        // Each pair is a Calendar weekday and the page expected for it: Sunday is page 6, last,
        // although Calendar counts it first.
        int[][] days = {{Calendar.MONDAY, 0}, {Calendar.WEDNESDAY, 2}, {Calendar.SUNDAY, 6}};
        for (int[] day : days) {
            TestData.clock(day[0], 12);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(day[1], ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
            assertEquals(day[1], TestData.todayIndex());
        }
    }

    @Test
    public void subjectsSortByTimeOfDayWhateverTheirDate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Materia late = TestData.materia(0, "late", 0, 9, 10, "");
        Materia early = TestData.materia(1, "early", 0, 8, 9, "");
        // Moving the earlier class 400 days ahead still sorts it first under both comparators, so
        // they compare only the time of day.
        early.inicio += 400L * 24 * 3600000;
        List<Materia> list = new ArrayList<>(List.of(late, early));
        Collections.sort(list, activity.comparator);
        assertEquals("early", list.get(0).nombre);
        Collections.sort(list, Providers.ListProvider.comparator);
        assertEquals("early", list.get(0).nombre);
    }

    @Test
    public void gridShowsTheWeekCalendarAndTheChoiceIsKept() {
        int today = TestData.todayIndex();
        Materia calculo = TestData.materia(0, "Cálculo", today, 8, 10, "A-101");
        calculo.color = "D32F2F";
        TestData.write(TestData.materia(1, "Física", today, 11, 13, "B-12"), calculo);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The grid item swaps the pager for the calendar and saves list as false at once.
        shadowOf(activity).clickMenuItem(R.id.grid);

        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar).getVisibility());
        assertFalse(MainActivity.getAppConfig(activity).isList());
        TestData.assertColumn(activity.findViewById(R.id.calendar_columns), today,
                new String[]{"Cálculo", "Física"}, new int[]{60, 60}, new int[]{120, 120});
        View first = ((LinearLayout) ((LinearLayout) activity.findViewById(R.id.calendar_columns)).getChildAt(today)).getChildAt(0);
        // A stored colour of "D32F2F" is drawn as the opaque 0xFFD32F2F.
        assertEquals(0xFFD32F2F, ((ColorDrawable) first.findViewById(R.id.calendar_day_hour_color).getBackground()).getColor());
        assertEquals("Prof Cálculo", ((TextView) first.findViewById(R.id.calendar_day_hour_maestro)).getText().toString());

        // A long press on a grid cell opens Agregar for that subject's id, the same way a long
        // press on a list card does.
        first.performLongClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Agregar.class.getName(), edit.getComponent().getClassName());
        assertEquals("0", edit.getStringExtra("id"));

        // A fresh activity reads the saved choice and opens on the grid; pressing the item again
        // brings back the list.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.calendar).getVisibility());
        shadowOf(again).clickMenuItem(R.id.grid);
        assertEquals(View.VISIBLE, again.findViewById(R.id.viewpager).getVisibility());
        assertTrue(MainActivity.getAppConfig(again).isList());
    }

    @Test
    public void anAppUpdateResetsTheViewToTheList() {
        Config config = MainActivity.getAppConfig(null);
        config.setList(false);
        MainActivity.setAppConfig(config);
        // Stores version code 0 in the "preferencias" preferences before start, so the app sees a
        // version change.
        Robolectric.buildActivity(MainActivity.class).get()
                .getSharedPreferences("preferencias", 0).edit().putInt("VERSION_CODE", 0).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager).getVisibility());
        // The version change resets the saved config to the list, even though it was set to the
        // grid.
        assertTrue(MainActivity.getAppConfig(activity).isList());
    }
}
