package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Schedules on disk and what the screen shows, for the tests. */
class TestData {

    /** Empties the app folder (it outlives a test), grants storage and marks the tour as seen, as after a first start. */
    static void reset(boolean tourSeen) {
        // granted at install, as for an app that targets 25
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File[] files = new File(Statics.APP_FOLDER).listFiles();
        if (files != null) for (File f : files) f.delete();
        if (tourSeen) {
            RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", Context.MODE_PRIVATE)
                    .edit().putBoolean("my_first_time", false).putInt("VERSION_CODE", 1).commit();
        }
    }

    static final TimeZone ZONE = TimeZone.getDefault();

    /**
     * Makes "now" fall on the given Calendar.DAY_OF_WEEK at the given hour (minutes as they are),
     * by moving the default time zone; the app reads today and the time of day through it.
     * Undone by {@link #clockBack()}.
     */
    static void clock(int dayOfWeek, int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int days = (dayOfWeek - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        TimeZone.setDefault(new SimpleTimeZone((days * 24 + hour - utc.get(Calendar.HOUR_OF_DAY)) * 3600000, "Test"));
    }

    static void clockBack() {
        TimeZone.setDefault(ZONE);
    }

    /** Index into Statics.dias of a Calendar.DAY_OF_WEEK, Monday first. */
    static int dayIndex(int dayOfWeek) {
        return (dayOfWeek + 5) % 7;
    }

    static int todayIndex() {
        return dayIndex(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2016, Calendar.NOVEMBER, 12, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static Materia materia(int id, String nombre, int dayIndex, int startHour, int endHour, String salon) {
        Materia m = new Materia();
        m.id_materia = id;
        m.nombre = nombre;
        m.dia = Statics.dias[dayIndex];
        m.inicio = at(startHour, 0);
        m.fin = at(endHour, 0);
        m.color = "1976D2";
        m.salon = salon;
        m.edificio = "";
        m.profesor = "Prof " + nombre;
        return m;
    }

    static void write(Materia... materias) {
        Horario h = new Horario();
        for (Materia m : materias) h.materias.add(m);
        FileUtil.createJson(new Gson().toJson(h), Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME);
    }

    static Horario read() {
        return new Gson().fromJson(FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME), Horario.class);
    }

    /**
     * The calendar column of the given day holds blocks of these names, in this order, each with
     * this gap above it and this height, in dp (one a minute).
     */
    static void assertColumn(View calendarColumns, int day, String[] names, int[] gaps, int[] heights) {
        LinearLayout columns = (LinearLayout) calendarColumns;
        assertEquals(7, columns.getChildCount());
        LinearLayout column = (LinearLayout) columns.getChildAt(day);
        assertEquals(names.length, column.getChildCount());
        int dp = MainActivity.convertDpToPixel(1, column.getContext());
        for (int i = 0; i < names.length; i++) {
            View block = column.getChildAt(i);
            assertEquals(names[i], ((TextView) block.findViewById(R.id.calendar_day_hour_materia)).getText().toString());
            assertEquals(gaps[i] * dp, ((LinearLayout.LayoutParams) block.getLayoutParams()).topMargin);
            assertEquals(heights[i] * dp, block.getLayoutParams().height);
        }
    }

    /** The RecyclerView of the page the pager shows. */
    static RecyclerView shownPage(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager vp = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            if (child instanceof RecyclerView && child.getLeft() == vp.getScrollX()) return (RecyclerView) child;
        }
        throw new AssertionError("no page shown");
    }

    /** Each card of the shown page, as its visible texts. */
    static List<String> cards(MainActivity activity) {
        RecyclerView rv = shownPage(activity);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) cards.add(StartApp.texts(rv.getChildAt(i)));
        return cards;
    }
}
