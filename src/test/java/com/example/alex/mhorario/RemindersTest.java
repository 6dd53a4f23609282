/*
 * Starts AlertsService directly with the flags start, restart and cancel and inspects the alarms
 * Robolectric's AlarmManager records. Firing a scheduled alarm must post a notification that opens
 * MainActivity. A boot broadcast must set the daily alarm and start the service, unless alerts are
 * off in the config.
 */
package com.example.alex.mhorario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Models.Config;
import Models.Materia;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import services.AlertsService;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        TestData.reset(true);
        app = RuntimeEnvironment.getApplication();
        alarms = app.getSystemService(AlarmManager.class);
    }

    @After
    public void tearDown() {
        TestData.clockBack();
    }

    /**
     * Builds the service and delivers one start command that carries the flag, as the app's own
     * starts do.
     */
    private static void run(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertsService.class).putExtra("flag", flag);
        Robolectric.buildService(AlertsService.class, intent).create().startCommand(0, 1);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    @Test
    public void startSetsAReminderFiveMinutesBeforeEachClassLeftTodayAndItNotifies() throws Exception {
        TestData.clock(Calendar.WEDNESDAY, 9);
        Materia later = TestData.materia(1, "Matemáticas Discretas", 2, 11, 12, "B-12");
        TestData.write(TestData.materia(0, "Cálculo", 2, 8, 10, "A-101"), later, TestData.materia(2, "Física", 3, 11, 12, ""));

        run("start");

        // Of the three subjects, only the 11:00 Wednesday class gets an alarm.
        assertEquals(1, scheduled().size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled().get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // 11:00 minus five minutes gives 10:55, on today's date.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(55, at.get(Calendar.MINUTE));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        Intent saved = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyNotificationReciver.class.getName(), saved.getComponent().getClassName());
        // The name is cut after fifteen characters, "Matemáticas Dis", before the dots.
        assertEquals("Matemáticas Dis.... de 11:00 AM a 12:00 PM en B-12", saved.getStringExtra("Message"));

        // Sending the pending intent reaches MyNotificationReciver, which posts notification 0
        // with NEXT_CLASS as title and the alarm's message as text.
        alarm.operation.send(app, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals(app.getString(R.string.NEXT_CLASS), shadowOf(posted).getContentTitle());
        assertEquals(saved.getStringExtra("Message"), shadowOf(posted).getContentText());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // restart replaces the alarms rather than adding to them, so there is still one; cancel
        // removes them all.
        run("restart");
        assertEquals(1, scheduled().size());
        run("cancel");
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void restartDropsTheReminderOfASubjectThatLeftToday() {
        TestData.clock(Calendar.WEDNESDAY, 6);
        TestData.write(TestData.materia(0, "Cálculo", 2, 8, 10, ""), TestData.materia(1, "Física", 2, 11, 12, ""));
        run("start");
        assertEquals(2, scheduled().size());

        // Rewriting the file without Física and restarting leaves only Cálculo's alarm, so restart
        // rebuilds from the file.
        TestData.write(TestData.materia(0, "Cálculo", 2, 8, 10, ""));
        run("restart");

        assertEquals(1, scheduled().size());
        // An empty room leaves the message ending in "en ".
        assertEquals("Cálculo de 08:00 AM a 10:00 AM en ", shadowOf(scheduled().get(0).operation).getSavedIntent().getStringExtra("Message"));
    }

    @Test
    public void onSundayTheRemindersAreSundaysAndNamesAreCutAtFifteen() {
        TestData.clock(Calendar.SUNDAY, 6);
        // Sunday is index 6, so only Historia counts and Monday's Física (index 0) does not.
        TestData.write(TestData.materia(0, "Historia", 6, 10, 11, ""), TestData.materia(1, "Física", 0, 10, 11, ""));

        run("start");

        assertEquals(1, scheduled().size());
        assertEquals("Historia de 10:00 AM a 11:00 AM en ", shadowOf(scheduled().get(0).operation).getSavedIntent().getStringExtra("Message"));
        AlertsService service = new AlertsService();
        // A string of exactly the limit comes back whole, and null comes back as null.
        assertEquals("123456789012345", service.wrapString("123456789012345", 15));
        assertNull(service.wrapString(null, 15));
    }

    @Test
    public void bootSetsTheDailyAlarmAgainUnderTheCodeSettingsCancels() {
        TestData.write(TestData.materia(0, "Cálculo", TestData.todayIndex(), 23, 23, ""));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager.ScheduledAlarm daily = shadowOf(alarms).getNextScheduledAlarm();
        // The boot receiver sets an alarm that repeats each day.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        // Robolectric's cancel ignores request codes; Android's does not
        assertEquals(1001, shadowOf(daily.operation).getRequestCode());
        assertEquals("start", shadowOf(app).getNextStartedService().getStringExtra("flag"));

        Config off = MainActivity.getAppConfig(app);
        // With alerts off in the config, a boot sets no alarm and starts no service.
        off.setAlertas(false);
        MainActivity.setAppConfig(off);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
