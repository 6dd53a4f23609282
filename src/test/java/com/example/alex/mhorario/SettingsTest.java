/*
 * Opens Settings from the main screen's menu as a real activity, changes one setting at a time,
 * and checks the saved config. Then it brings main back through restart and resume and checks what
 * main now shows: swatch colours, the teacher switch, the alerts switch with its daily alarm and
 * service, deleting the whole schedule, and the three plain buttons. It also checks the home item
 * on Settings and Agregar and the Messages screen with and without extras.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Managers.MyAlarmManager;

import Utils.FileUtil;
import Utils.Statics;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.rey.material.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import services.AlertsService;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Each test keeps its main controller, so it can bring the same activity back after Settings.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestData.reset(true);
        // One subject today gives the main screen a card to check.
        TestData.write(TestData.materia(0, "Cálculo", TestData.todayIndex(), 8, 10, "A-101"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Settings is started from main for a result; the test builds it from that same intent.
     */
    private Settings openSettings() {
        shadowOf(main.get()).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Settings.class, intent).setup().get();
    }

    /**
     * Restart then resume is when main rereads the config and the schedule file.
     */
    private void backToMain() {
        main.pause().stop().restart().start().resume();
    }

    /** A finger's tap on a rey Switch. */
    private static void tap(View v) {
        // Both events share one down time, as a single gesture must, and land at (5, 5) inside the
        // switch.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwatchRecoloursTheBarsAndIsSaved() {
        Settings settings = openSettings();
        LinearLayout swatches = settings.findViewById(R.id.linearLay);
        // Thirteen swatches are expected in the row.
        assertEquals(13, swatches.getChildCount());

        // The seventh swatch is saved as index 6, not as a colour value.
        swatches.getChildAt(6).performClick();

        assertEquals(6, MainActivity.getAppConfig(settings).getColor());
        backToMain();
        View strip = main.get().findViewById(R.id.pager_title_strip);
        // After main returns, the title strip uses 0xFF2196F3 and the status bar the darker
        // 0xFF1976D2.
        assertEquals(0xFF2196F3, ((ColorDrawable) strip.getBackground()).getColor());
        assertEquals(0xFF1976D2, main.get().getWindow().getStatusBarColor());
    }

    @Test
    public void teacherSwitchHidesAndShowsTheTeachers() {
        Settings settings = openSettings();
        Switch maestro = settings.findViewById(R.id.maestro);
        assertTrue(maestro.isChecked());

        tap(maestro);
        assertFalse(maestro.isChecked());
        assertFalse(MainActivity.getAppConfig(settings).getMaestro());
        backToMain();
        // With the teacher hidden, the card ends in "A-101 | " with nothing after it.
        assertEquals("Cálculo | 08:00 AM - 10:00 AM | A-101 | ", TestData.cards(main.get()).get(0));

        settings = openSettings();
        tap(settings.findViewById(R.id.maestro));
        assertTrue(MainActivity.getAppConfig(settings).getMaestro());
        backToMain();
        assertTrue(TestData.cards(main.get()).get(0).endsWith("Prof Cálculo | "));
    }

    @Test
    public void alertsSwitchCancelsAndSetsTheDailyAlarm() {
        Settings settings = openSettings();
        AlarmManager alarms = settings.getSystemService(AlarmManager.class);
        Switch alertas = settings.findViewById(R.id.alertas);
        assertTrue(alertas.isChecked());

        // Switching alerts off cancels the request-1001 alarm for AlertsService and starts the
        // service with "cancel".
        tap(alertas);
        assertFalse(MainActivity.getAppConfig(settings).getAlertas());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertFalse(MyAlarmManager.existAlarm(settings, AlertsService.class, 1001));
        Intent cancel = shadowOf(settings).getNextStartedService();
        assertEquals("cancel", cancel.getStringExtra("flag"));

        // Switching back on sets exactly one alarm that repeats each day.
        tap(alertas);
        assertTrue(MainActivity.getAppConfig(settings).getAlertas());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).getNextScheduledAlarm().interval);
        assertTrue(MyAlarmManager.existAlarm(settings, AlertsService.class, 1001));
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheSchedule() {
        Settings settings = openSettings();

        // Borrar asks first; cancel keeps the one subject.
        shadowOf(settings).clickMenuItem(R.id.borrar);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(1, TestData.read().materias.size());

        shadowOf(settings).clickMenuItem(R.id.borrar);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The confirm deletes the schedule file itself, and main then shows no cards.
        assertFalse(FileUtil.exist(Statics.APP_FOLDER, "mi_horario3.json"));
        backToMain();
        assertTrue(TestData.cards(main.get()).isEmpty());
    }

    @Test
    public void privacyIntervalServerAndExtraScheduleButtons() {
        Settings settings = openSettings();
        View root = settings.findViewById(R.id.linearLay).getRootView();
        // The buttons are found by their Spanish labels among the touchables, so a label change
        // stops the test finding them.
        for (View v : root.getTouchables()) {
            if (v instanceof android.widget.Button && "Políticas de privacidad".contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
            }
            if (v instanceof android.widget.Button && "Hora del aviso diario".contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
            }
            if (v instanceof android.widget.Button && "Agregar otro horario".contentEquals(((android.widget.Button) v).getText())) {
                v.performClick();
            }
        }
        // The privacy button opens Messages with POLITICS_TITLE as its title.
        Intent messages = shadowOf(settings).getNextStartedActivity();
        assertEquals(Messages.class.getName(), messages.getComponent().getClassName());
        assertEquals(settings.getString(R.string.POLITICS_TITLE), messages.getStringExtra("title"));
        // The daily-alert time picker is a fragment added by a queued transaction, so the looper
        // is idled before looking for its "timePicker" tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("timePicker"));
        // The extra-schedule button sets the static Settings.extra_horario.
        assertTrue(Settings.extra_horario);
    }

    @Test
    public void upClosesTheScreenBackToTheMainScreenAsItWas() {
        Settings settings = openSettings();
        // Agregar is opened from main as well, so both screens can be sent the home item.
        main.get().findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Agregar agregar = Robolectric.buildActivity(Agregar.class, intent).setup().get();

        for (androidx.appcompat.app.AppCompatActivity screen : new androidx.appcompat.app.AppCompatActivity[]{settings, agregar}) {
            // A RoboMenuItem with android.R.id.home stands for the up arrow; each screen must
            // finish.
            screen.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void messagesShowsItsExtrasOrElseTheSavedNotification() {
        // With extras, the title and text come from them.
        Intent extras = new Intent().putExtra("title", "Aviso").putExtra("message", "Hoy no hay clases");
        Messages shown = Robolectric.buildActivity(Messages.class, extras).setup().get();
        assertEquals("Aviso", shown.getSupportActionBar().getTitle());
        assertEquals("Hoy no hay clases", ((android.widget.TextView) shown.findViewById(R.id.texto)).getText().toString());

        // Without extras, Messages shows message.txt from the app folder under the title
        // "Notifiación".
        FileUtil.createJson("Examen el lunes", Statics.APP_FOLDER, "message.txt");
        shown = Robolectric.buildActivity(Messages.class).setup().get();
        assertEquals("Notifiación", shown.getSupportActionBar().getTitle());
        assertEquals("Examen el lunes", ((android.widget.TextView) shown.findViewById(R.id.texto)).getText().toString());
    }
}
