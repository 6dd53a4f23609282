package com.example.alex.mhorario;

import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Schedules on disk and what the screen shows, for the tests. */
class TestData {

    /** Empties the app folder (it outlives a test) and marks the tour as seen, as after a first start. */
    static void reset(boolean tourSeen) {
        File[] files = new File(Statics.APP_FOLDER).listFiles();
        if (files != null) for (File f : files) f.delete();
        if (tourSeen) {
            RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", Context.MODE_PRIVATE)
                    .edit().putBoolean("my_first_time", false).putInt("VERSION_CODE", 1).commit();
        }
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

    /** The RecyclerView of the page the pager shows. */
    static RecyclerView shownPage(MainActivity activity) {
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
