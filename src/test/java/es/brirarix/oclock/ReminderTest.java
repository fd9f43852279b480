/*
 * Robolectric tests for the reminder alarm that the home clock schedules while the working day has
 * not started. setUp writes a temporary copy of the stub data in which the default user's schedule
 * starts at the current minute and runs to 23:59. It then starts the server on that copy, logs in
 * and takes the shadow of AlarmManager. The tests check the alarm's type and time and what firing
 * it produces: a notification and a stored warning marked shown. They also check that starting the
 * day or logging out cancels it, and that alert_after_start "0" prevents it.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.RestAdapterRegistry;
import unnamed.Warning;

/** Ana's day starts this minute, so its reminder (start + 15 min flex) is always ahead of the server's now. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    static final String MESSAGE = "Tu jornada debía haber empezado y aún no la has iniciado";
    TimesheetServer server;
    MainActivity activity;
    ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempFile("users", ".txt");
        // LocalTime.toString begins with HH:mm, so the first five characters give the current
        // minute, e.g. "09:42".
        String start = LocalTime.now().toString().substring(0, 5);
        Files.writeString(data, Files.readString(Paths.get("stubs/server/timesheet/users.txt"))
                .replace("schedule=08:00-15:00", "schedule=" + start + "-23:59"));
        System.setProperty("timesheet.data", data.toString());
        server = Harness.startServer();
        System.clearProperty("timesheet.data");
        Files.delete(data);
        Harness.login(Harness.NIF, Harness.PASSWORD);
        alarms = shadowOf((AlarmManager) Harness.context().getSystemService(AlarmManager.class));
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    FragmentClock open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ClockSummaryTest's helper supplies the clock fragment of the freshly built activity.
        return ClockSummaryTest.clockOf(activity);
    }

    @Test
    public void waitingDaySchedulesTheReminderWhichNotifiesAndStoresAShownWarning() throws Exception {
        FragmentClock clock = open();
        SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The expected delay is schedule start plus 15 minutes minus server now. For a 09:42:00
        // start and a server now of 09:42:30 that gives 900000 − 30000 = 870000 ms.
        long delay = api.parse(clock.scheduleStartAt).getTime() + 15 * 60000 - api.parse(clock.serverNow).getTime();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(delay > 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger is compared with the device clock plus the delay, allowing 5 s, since the
        // server's now and the device's now are read at slightly different moments.
        assertEquals(System.currentTimeMillis() + delay, alarm.triggerAtTime, 5000);

        alarms.fireAlarm(alarm);
        // Idling after firing lets the work the alarm triggers run before the notification is
        // looked for.
        ClockSummaryTest.idle();

        NotificationManager notifications = Harness.context().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(MESSAGE, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Exactly one Warning is stored with shown set to true, and it carries the reminder text.
        List<Warning> warnings = RestAdapterRegistry.getDefaultInstance().where(Warning.class).equalTo("shown", true).findAll();
        assertEquals(1, warnings.size());
        assertEquals(MESSAGE, warnings.get(0).getMessage());
        assertEquals(System.currentTimeMillis(), warnings.get(0).date, 5000);
    }

    @Test
    public void startingTheDayCancelsTheReminder() {
        FragmentClock clock = open();
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Tapping the status image asks for confirmation; pressing yes starts the day.
        clock.mImageStatusWorkingDay.performClick();
        ClockSummaryTest.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_yes).performClick();
        Harness.await(() -> "started".equals(clock.status));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void logoutCancelsTheReminder() {
        open();
        assertNotNull(alarms.peekNextScheduledAlarm());

        activity.findViewById(R.id.layout_logout).performClick();
        ClockSummaryTest.idle();
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void userWithAlertsOffGetsNoReminder() throws Exception {
        JSONObject user = new JSONObject(PreferenceStore.getString(Harness.context(), AppUtils.PREF_USER, ""));
        // The stored user's JSON gets alert_after_start set to "0" before the activity opens.
        PreferenceStore.putString(Harness.context(), AppUtils.PREF_USER, user.put("alert_after_start", "0").toString());
        FragmentClock clock = open();

        // The day is still waiting, so the missing alarm comes from the setting and not from a
        // started day.
        assertEquals("waiting", clock.status);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
