/*
 * Shows the saved timetable either as a swipeable list with one page per weekday or as a grid of
 * seven day columns, where each subject's height and top gap scale with its minutes. onCreate
 * loads the JSON config and subject file into the static config and horario, then builds the
 * chosen view. onCreateOptionsMenu builds that view again, and the grid menu item switches modes
 * and saves the choice. Adding, editing or settings screens open with request code 1, and
 * onRestart then reloads both files and rebuilds the view, returning to the page saved in
 * currentItem.
 */
package com.example.alex.mhorario;

import Adapters.CustomPagerAdapter;
import Adapters.MateriaListAdapter;

import Listeners.RecyclerViewClickListener;

import Managers.MyAlarmManager;

import Models.Config;
import Models.Horario;
import Models.Materia;

import Utils.FileUtil;
import Utils.Statics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import services.AlertsService;

public class MainActivity extends AppCompatActivity {


    /**
     * Holds every subject, replaced by loadMaterias with the parsed JSON and sorted by start time.
     */
    public static Horario horario;
    public static Config config;
    /**
     * Page and column order, Monday first; a subject belongs to a day when its dia text contains
     * one of these names, ignoring case.
     */
    public static String[] dias = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    /**
     * Calendar.DAY_OF_WEEK at creation (Sunday = 1); loadListView turns it into a page index.
     */
    private int day;
    /**
     * Page index saved before another activity opens, so onRestart can return the pager to the
     * same day.
     */
    public int currentItem;
    private Context mContext;
    ViewPager vp;
    FloatingActionButton fab;
    /**
     * Subjects per weekday, index 0 = Monday, rebuilt on each loadListView call.
     */
    private ArrayList<ArrayList<Materia>> diaX = new ArrayList<ArrayList<Materia>>();
    private ArrayList<ListView> listviewX = new ArrayList<ListView>();
    private ArrayList<RecyclerView> recyclerViewX = new ArrayList<RecyclerView>();


    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Record which view has been built since the menu was created, so the grid menu item can skip
     * rebuilding one that is already built.
     */
    public static boolean gridViewLoaded, listViewLoaded;

    // orders subjects by start time of day only, ignoring the date part
    Comparator<Materia> comparator = new Comparator<Materia>() {
        @Override
        public int compare(Materia lhs, Materia rhs) {

            Long val1, val2;
            int result = 0;

            Calendar cal = Calendar.getInstance();

            cal.setTimeInMillis(lhs.inicio);
            // Pinning both timestamps to the same date leaves only the time of day to decide the
            // order: 8:30 on a later day sorts before 9:00 on an earlier one.
            cal.set(Calendar.YEAR, 2015);
            cal.set(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 3);
            val1 = cal.getTimeInMillis();

            cal.setTimeInMillis(rhs.inicio);
            cal.set(Calendar.YEAR, 2015);
            cal.set(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 3);
            val2 = cal.getTimeInMillis();

            result = val1.compareTo(val2);

            return result;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Storage permission is only asked at runtime on Android 6.0 and later; the config and
        // subject files are read right after, whether or not it has been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {

                requestPermission();
            }
        }
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);


        // Config must be loaded before checkForUpdate, cargarColores and the view choice below,
        // since each of them reads it.
        config = getAppConfig(getApplicationContext());


        // loadMaterias clears this instance first, so it has to exist before that call.
        horario = new Horario();
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        mContext = this;

        setContentView(R.layout.activity_main);

        loadMaterias();
        // The button is looked up before cargarColores tints it.
        loadFabButton();
        cargarColores();
        checkForUpdate();

        // Only the selected mode is built here; onCreateOptionsMenu builds it again and resets
        // both flags.
        if (!config.isList()) {
            startCalendar();

            gridViewLoaded = true;
        } else {
            loadListView();
            listViewLoaded = true;
        }


    }

    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(this
                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True only when the permission is already granted.
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }

    }

    private void requestPermission() {

        // When a rationale should be shown, only a toast appears and no request is made on this
        // launch.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The outcome is only logged; nothing else depends on it.
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {

                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    public void loadFabButton() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remembers the visible page so onRestart can return to it. vp must already be
                // assigned by loadListView or onCreateOptionsMenu.
                currentItem = vp.getCurrentItem();
                Intent intent = new Intent(getApplicationContext(), Agregar.class);
                startActivityForResult(intent, 1);
            }
        });
    }

    public void startCalendar() {

        LinearLayout row = (LinearLayout) findViewById(R.id.calendar_columns);
        // Columns are rebuilt from scratch on each call, so calling again after the data changes
        // replaces them instead of adding more.
        row.removeAllViews();


        for (int i = 0; i < dias.length; i++) {

            ArrayList<Materia> dia = new ArrayList<Materia>();

            for (Materia m : horario.materias) {
                // Because this is a substring match, a subject whose dia names several days
                // appears in each of those columns.
                if (m.dia.toLowerCase().contains(dias[i].toLowerCase())) {
                    dia.add(m);
                    System.out.println(m.dia + "->" + m.nombre);
                }
            }

            Collections.sort(dia, comparator);

            LinearLayout colDia = (LinearLayout) getLayoutInflater().inflate(R.layout.calendar_column_day, null);


            // Each column is 150 dp wide and 900 dp tall. At one dp per minute, that covers 15
            // hours from the 7:00 start.
            LinearLayout.LayoutParams columnDayLayoutParams = new LinearLayout.LayoutParams(convertDpToPixel(150, getApplicationContext()), convertDpToPixel(900, getApplicationContext()));
            colDia.setLayoutParams(columnDayLayoutParams);

            // the calendar column starts at 7:00 (420 minutes)
            int lastTime = 420;

            for (int j = 0; j < dia.size(); j++) {

                Materia materia = dia.get(j);

                Date date1 = new Date();
                Date date2 = new Date();

                date1.setTime(materia.inicio);
                date2.setTime(materia.fin);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date1);
                // Only hour and minute count; the date part of inicio and fin is ignored, as in
                // the comparator.
                int dateInMinutes = (cal.get(Calendar.HOUR_OF_DAY) * 60) + cal.get(Calendar.MINUTE);

                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(date2);
                // Block height in minutes: a subject from 8:00 to 9:30 gives 570 − 480 = 90.
                int heightInMinutes = ((cal2.get(Calendar.HOUR_OF_DAY) * 60) + cal2.get(Calendar.MINUTE)) - dateInMinutes;

                View v = getLayoutInflater().inflate(R.layout.calendar_day_hour, null);

                // The subject id is kept on the view tag so the long-click listener knows which
                // subject to open.
                v.setTag(materia.id_materia);
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        int numero = (int) v.getTag();

                        Intent intent = new Intent(mContext, Agregar.class);
                        // The id is sent as a string extra; the FAB opens the same screen without
                        // it.
                        intent.putExtra("id", "" + numero);
                        MainActivity.this.startActivityForResult(intent, 1);
                        return false;
                    }
                });


                TextView materiaTxt = (TextView) v.findViewById(R.id.calendar_day_hour_materia);
                TextView maestroTxt = (TextView) v.findViewById(R.id.calendar_day_hour_maestro);
                TextView horarioTxt = (TextView) v.findViewById(R.id.calendar_day_hour_horario);
                TextView salonTxt = (TextView) v.findViewById(R.id.calendar_day_hour_salon);

                View drawable_color = v.findViewById(R.id.calendar_day_hour_color);
                // materia.color is stored without the leading #, which is added here before
                // parsing.
                drawable_color.setBackgroundColor(Color.parseColor("#" + materia.color));

                materiaTxt.setText(materia.nombre);
                if (!config.getMaestro()) {
                    maestroTxt.setText("");
                } else {
                    maestroTxt.setText(materia.profesor);
                }
                horarioTxt.setText(Statics.MillisecondsToString(materia.inicio, getApplicationContext()) + "-" + Statics.MillisecondsToString(materia.fin, getApplicationContext()));
                salonTxt.setText(materia.salon);


                // A 90-minute subject is 90 dp tall before density scaling.
                LinearLayout.LayoutParams materiaParams = new LinearLayout.LayoutParams(convertDpToPixel(150, getApplicationContext()), convertDpToPixel(heightInMinutes, getApplicationContext()));


                // gap between the end of the previous subject and the start of this one
                int diferencia = dateInMinutes - lastTime;

                materiaParams.setMargins(0, convertDpToPixel(minutesToDp(diferencia), getApplicationContext()), 0, 0);
                v.setLayoutParams(materiaParams);

                colDia.addView(v);


                // lastTime moves to the end of this subject. Starting at 420, a subject from 8:00
                // to 9:30 gets a 60 dp top margin and leaves lastTime at 420 + 60 + 90 = 570, so a
                // 10:00 subject after it gets a 30 dp gap. This relies on dia being sorted by
                // start time.
                lastTime += diferencia + heightInMinutes;


            }


            row.addView(colDia);


        }


    }


    /**
     * Scales by densityDpi / 160 and truncates: 150 dp at 480 dpi gives 450 px.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * Applied only to the gap above each calendar block; block heights pass minutes straight to
     * convertDpToPixel.
     */
    public int minutesToDp(int min) {
        return min;
    }


    // launch the tour on first use, and reset to list view after an app update
    public void checkForUpdate() {
        final SharedPreferences prefs = getSharedPreferences(Statics.PREFERENCES, Context.MODE_PRIVATE);


        // check if app is being launched for the first time and launch the tour
        if (prefs.getBoolean("my_first_time", true)) {

            // The tour returns with request code 0, which onActivityResult answers by calling
            // Settings.ServerNotifications.
            startActivityForResult(new Intent(getApplicationContext(), TourActivity.class), 0);

            if (config.getAlertas()) {
                // The daily alert alarm is scheduled on first run only when alerts are enabled in
                // config.
                MyAlarmManager.addAlarm(getApplicationContext(), Statics.START_HOUR, Statics.START_MINUTE, AlertsService.class, Statics.ID_MAINALARMN);
            }

            // record the fact that the app has been started at least once
            prefs.edit().putBoolean("my_first_time", false).commit();
        }

        Integer storedVersionCode = 0;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Integer currentVersionCode = pInfo.versionCode;

        storedVersionCode = prefs.getInt(Statics.VERSION_CODE, 0);


        // A missing stored code reads as 0, so a first install also lands here and forces list
        // mode, as does any install with a higher versionCode.
        if (storedVersionCode < currentVersionCode) {
            config.setList(true);
            setAppConfig(config);
        }


        // The current code is written on every launch, so the list-mode reset happens once per
        // upgrade.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(Statics.VERSION_CODE, currentVersionCode);
        editor.commit();

    }

    /**
     * Serializes the whole Config with Gson into the config file in the app folder; getAppConfig
     * reads that same file back.
     */
    public static void setAppConfig(Config config) {
        String file = new Gson().toJson(config);
        FileUtil.createJson(file, Statics.APP_FOLDER, Statics.CONFIG_FILE_NAME);
    }

    public static Config getAppConfig(Context context) {
        Config config = new Config();
        // With no saved file, the defaults are alerts on, teacher shown and list mode. These
        // defaults are returned but not written, so every call builds them afresh until
        // setAppConfig saves a file.
        if (!FileUtil.exist(Statics.APP_FOLDER, Statics.CONFIG_FILE_NAME)) {
            config.setAlertas(true);
            config.setMaestro(true);
            config.setList(true);

            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 5);
        } else {
            config = new Gson().fromJson(FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.CONFIG_FILE_NAME), Config.class);
        }

        return config;
    }

    /**
     * Same as the settings menu item: saves the page and opens Settings with request code 1.
     */
    public void config(View v) {
        currentItem = vp.getCurrentItem();

        Intent intent = new Intent(getApplicationContext(), Settings.class);
        this.startActivityForResult(intent, 1);
    }

    public void loadListView() {

        // All seven buckets are created up front, so diaX.get(i) below is valid even for days
        // without subjects.
        diaX.clear();
        for (int i = 0; i < dias.length; i++) {
            diaX.add(new ArrayList<Materia>());
        }

        for (Materia m : horario.materias) {
            for (int i = 0; i < dias.length; i++) {
                if (m.dia.toLowerCase().contains(dias[i].toLowerCase())) {
                    diaX.get(i).add(m);
                }
            }
        }

        // Each call creates a fresh RecyclerView per weekday, and the pager gets a new adapter
        // over them, so the previous pages are discarded.
        recyclerViewX.clear();
        for (int i = 0; i < dias.length; i++) {

            RecyclerView rv = new RecyclerView(mContext);
            recyclerViewX.add(rv);
        }

        Vector<View> pages = new Vector<View>();

        for (RecyclerView lv : recyclerViewX) {
            pages.add(lv);
            // Slides the FAB down out of view when the list scrolls down and back up on scroll up;
            // MyRecyclerScroll sets the threshold.
            lv.addOnScrollListener(new MyRecyclerScroll() {
                @Override
                public void show() {
                    Animation animate;
                    animate = new TranslateAnimation(0, 0, 300, 0);
                    animate.setDuration(700);
                    fab.startAnimation(animate);
                    fab.setVisibility(View.VISIBLE);
                }

                @Override
                public void hide() {
                    Animation animate;
                    animate = new TranslateAnimation(0, 20, 0, 300);
                    animate.setDuration(700);
                    fab.startAnimation(animate);
                    fab.setVisibility(View.GONE);
                }
            });
        }


        vp = (ViewPager) findViewById(R.id.viewpager);
        // The pager outlives each rebuild, so the listener of the previous one is dropped first.
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

                // Any swipe between days shows the FAB again, even if a list scroll had hidden it.
                fab.show();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
            }
        });

        CustomPagerAdapter pageAdapter = new CustomPagerAdapter(mContext, pages);
        vp.setAdapter(pageAdapter);


        for (int i = 0; i < recyclerViewX.size(); i++) {
            // The 170 dp bottom padding, with clipToPadding off, lets the last items scroll up
            // past the floating button.
            recyclerViewX.get(i).setPadding(0, 0, 0, convertDpToPixel(170, getApplicationContext()));
            recyclerViewX.get(i).setClipChildren(false);
            recyclerViewX.get(i).setClipToPadding(false);

            recyclerViewX.get(i).setLayoutManager(new LinearLayoutManager(this));

            MateriaListAdapter adapter = new MateriaListAdapter(diaX.get(i), getApplicationContext());

            adapter.SetRecyclerViewClickListener(new RecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position, boolean longClick, int materia_id) {
                    // Only a long click opens the editor, on the subject with that id.
                    if (longClick) {


                        // Saves the page so onRestart returns to the same day after editing.
                        currentItem = vp.getCurrentItem();

                        Intent intent = new Intent(mContext, Agregar.class);

                        System.out.println(materia_id);

                        intent.putExtra("id", "" + materia_id);

                        MainActivity.this.startActivityForResult(intent, 1);


                    }
                }

            });

            recyclerViewX.get(i).setAdapter(adapter);

        }

        // DAY_OF_WEEK starts on Sunday (1) while the pages start on Monday
        if (day - 2 == -1) day = 9;

        // Monday (2) maps to page 0 and Saturday (7) to page 5. Sunday (1) becomes 9, giving 7,
        // which ViewPager clamps to the last page, 6 (Domingo).
        vp.setCurrentItem(day - 2);

    }


    public void loadMaterias() {
        // Clearing first means that if the file is missing, the views show no subjects instead of
        // stale ones.
        horario.materias.clear();
        if (FileUtil.exist(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME)) {

            // Replaces the static horario with a new object parsed from the subject JSON.
            horario = new Gson().fromJson(FileUtil.getStringFromFile(Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME), Horario.class);


            for (int i = 0; i < horario.materias.size(); i++) {
                Materia m = horario.materias.get(i);
                // id is reset to the list position on every load, separately from id_materia,
                // which the views pass on for editing.
                m.id = i;
                horario.materias.set(i, m);
            }

            String titulo = "Mi Horario";

            // The catch covers a missing periodo, in which case the title stays Mi Horario.
            try {
                if (!horario.periodo.equals("")) {
                    titulo = horario.periodo;
                }
            } catch (Exception ex) {

            }
            getSupportActionBar().setTitle(titulo);
            // Sorted by start time so loadListView's per-day buckets come out in order;
            // startCalendar sorts its columns again on its own.
            Collections.sort(horario.materias, comparator);


        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("dia", day);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        //load the config and materias just in case the user add materias or change any configuration
        config = getAppConfig(getApplicationContext());
        loadMaterias();

        if (config.isList()) {
            loadListView();
            // Restores the day page saved before the other activity opened; grid mode has no page
            // to restore.
            vp.setCurrentItem(currentItem);
        } else {
            startCalendar();
        }
        // Colors are reapplied because the color index in the reloaded config may differ.
        cargarColores();
    }

    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        // Request code 1 covers the add, edit and settings screens, and on RESULT_OK this activity
        // finishes. Any other code, such as 0 from the tour, goes to Settings.ServerNotifications.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");

                finish();
                result.equals("borrado");
            }
        } else {

            Settings.ServerNotifications(this, getApplicationContext());
        }
    }


    public void cargarColores() {

        // config.getColor indexes two parallel palettes. colores is used for the action bar,
        // ripple and status bar, and colores_2 for the day strip, calendar header and button tint.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(Settings.colores[this.config.getColor()]));
        PagerTitleStrip pagerTitleStrip = (PagerTitleStrip) findViewById(R.id.pager_title_strip);


        //cambair color del tool bar
        getSupportActionBar().setBackgroundDrawable(colorDrawable);

        //cambiar color de los dias en el view pager
        pagerTitleStrip.setBackgroundColor(Color.parseColor(Settings.colores_2[this.config.getColor()]));

        //cambiar color del la parte superior de calendario
        LinearLayout calendar_days = (LinearLayout) findViewById(R.id.calendar_days);
        calendar_days.setBackgroundColor(Color.parseColor(Settings.colores_2[this.config.getColor()]));

        //cambiar color floatig button
        fab.setRippleColor(Color.parseColor(Settings.colores[this.config.getColor()]));
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Settings.colores_2[this.config.getColor()])));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor(Settings.colores[this.config.getColor()]));
            // Zero elevation drops the action bar shadow above the colored day strip.
            getSupportActionBar().setElevation(0);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.


        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The icon shows the mode the item switches to: the grid icon appears while in list mode.
        MenuItem grid = menu.findItem(R.id.grid);

        vp = (ViewPager) findViewById(R.id.viewpager);
        final ScrollView calendar = (ScrollView) findViewById(R.id.calendar);

        // The chosen view is built again here, and the flags are reset to match the visible one.
        if (config.isList()) {
            grid.setIcon(R.drawable.ic_vector_grid);
            vp.setVisibility(View.VISIBLE);
            calendar.setVisibility(View.GONE);

            loadListView();

            gridViewLoaded = false;
            listViewLoaded = true;
        } else {

            vp.setVisibility(View.GONE);
            calendar.setVisibility(View.VISIBLE);
            grid.setIcon(R.drawable.ic_vector_list);

            startCalendar();

            gridViewLoaded = true;
            listViewLoaded = false;
        }


        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.settings) {

            currentItem = vp.getCurrentItem();
            Intent intent = new Intent(getApplicationContext(), Settings.class);
            this.startActivityForResult(intent, 1);

        } else if (id == R.id.grid) {
            vp = (ViewPager) findViewById(R.id.viewpager);
            final ScrollView calendar = (ScrollView) findViewById(R.id.calendar);

            // Toggles the mode and swaps which container is visible. It builds the target view
            // only if its flag shows it has not been built, then saves the new mode to the config
            // file.
            if (config.isList()) {
                config.setList(false);
                item.setIcon(R.drawable.ic_vector_list);
                vp.setVisibility(View.GONE);

                calendar.setVisibility(View.VISIBLE);
                if (!gridViewLoaded) startCalendar();


            } else {

                config.setList(true);
                item.setIcon(R.drawable.ic_vector_grid);
                vp.setVisibility(View.VISIBLE);
                calendar.setVisibility(View.GONE);

                if (!listViewLoaded) loadListView();

            }
            setAppConfig(config);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves a view by rewriting its left and top margins on each frame, not by a transform. The
     * view's layout params must be SlidingPaneLayout.LayoutParams or the cast fails.
     */
    public class MyTranslateAnimation extends Animation {

        private View view;
        private float fromXDelta;
        private float toXDelta;
        private float fromYDelta;
        private float toYDelta;

        public MyTranslateAnimation(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
            this.view = view;
            this.fromXDelta = fromXDelta;
            this.toXDelta = toXDelta;
            this.fromYDelta = fromYDelta;
            this.toYDelta = toYDelta;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Log.d("united", "time " + interpolatedTime);
            // Offsets grow from 0 to the delta difference: with from 0 and to 300, time 0.5 gives
            // 150. The from values do not set a starting offset.
            float x = (toXDelta - fromXDelta) * interpolatedTime;
            float y = (toYDelta - fromYDelta) * interpolatedTime;

            SlidingPaneLayout.LayoutParams params = (SlidingPaneLayout.LayoutParams) view.getLayoutParams();

            params.leftMargin = (int) x;
            params.topMargin = (int) y;

            // A GONE view is made visible once the animation has started.
            if (interpolatedTime > 0.0) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            view.requestLayout();
        }
    }

    // hides the button when scrolling down and shows it again when scrolling up
    public abstract class MyRecyclerScroll extends RecyclerView.OnScrollListener {
        /**
         * Pixels of scroll in one direction needed before the button toggles.
         */
        static final float MINIMUM = 25;

        int scrollDist = 0;
        boolean isVisible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (isVisible && scrollDist > MINIMUM) {
                hide();
                scrollDist = 0;
                isVisible = false;
            } else if (!isVisible && scrollDist < -MINIMUM) {
                show();
                scrollDist = 0;
                isVisible = true;
            }

            // Only scrolling that would flip the state is counted, and the check above runs before
            // the add. While visible with dy 10 each call, scrollDist reaches 30 on the third call
            // and hide fires on the fourth; scrolling the other way in between does not reduce it.
            if (isVisible && dy > 0 || (!isVisible && dy < 0)) {
                scrollDist += dy;
            }

        }

        /**
         * show and hide are called only on a state change, and the counter restarts at 0 after
         * each.
         */
        public abstract void show();

        public abstract void hide();
    }
}
