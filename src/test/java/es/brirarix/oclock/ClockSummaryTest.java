/*
 * Robolectric tests of the clock summary in MainActivity, run against a fresh stub timesheet
 * server per test. Helpers call the server directly through the app's ApiClient to set up state
 * (log in, start or end a day, add a trip, close the session). Then the activity is opened and the
 * test waits until FragmentClock has loaded a status. Network loss is simulated by switching the
 * shadow ConnectivityManager's active network and sending a connectivity broadcast. RxJavaPlugins
 * is reset after each test because one test swaps in a manual computation scheduler.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentErrorSummary;
import es.brirarix.oclock.ui.fragments.FragmentNoConnection;
import es.brirarix.oclock.ui.fragments.FragmentScheduleNone;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timesheet.TimesheetServer;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ClockSummaryTest {

    TimesheetServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stop(server);
        // Undoes the computation scheduler that the timer test installs; left in place, it would
        // freeze every later interval.
        RxJavaPlugins.reset();
    }

    /** Calls the server through the app's ApiClient and returns the answer's body. */
    static String call(Consumer<Callback<Response>> request) {
        // A one-slot array lets the anonymous callback hand the body back; null means no answer
        // has arrived yet.
        String[] body = {null};
        request.accept(new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                body[0] = AppUtils.readBody(response.getBody());
            }

            @Override
            public void failure(RetrofitError error) {
                // A refusal is read from the error's response body, so a caller gets the server's
                // JSON whether the call succeeded or not.
                body[0] = AppUtils.readBody(error.getResponse().getBody());
            }
        });
        // Retrofit delivers its callbacks on the main looper, so the looper has to be run until
        // the body has been set.
        Harness.await(() -> body[0] != null);
        return body[0];
    }

    static String token() {
        return AppUtils.loadUser(Harness.context()).getToken();
    }

    /**
     * Arguments alternate key and value, for example form("hours", "7") gives {hours=7}; an odd
     * count would read past the end of the array.
     */
    static HashMap<String, String> form(String... kv) {
        HashMap<String, String> form = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }

    static String startDay() {
        // Starting a day needs only the token; the form is sent empty.
        return call(cb -> ApiClient.getService(Harness.context()).start(token(), form(), cb));
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    static FragmentClock clockOf(MainActivity activity) {
        // A non-null status means the summary answer has been applied; until then the fragment may
        // be showing but still have empty fields.
        Harness.await(() -> shown(activity) instanceof FragmentClock && ((FragmentClock) shown(activity)).status != null);
        return (FragmentClock) shown(activity);
    }

    FragmentClock summary() {
        return clockOf(open());
    }

    FragmentClock finished(String hours, String minutes, String afternoon) throws Exception {
        // A new server per call gives a fresh day, so the same day can be started and ended again
        // with other values.
        server.stop();
        server = Harness.startServer();
        // The server is new, so the user logs in against it again before starting and ending the
        // day.
        Harness.login(Harness.NIF, Harness.PASSWORD);
        startDay();
        call(cb -> ApiClient.getService(Harness.context()).end(token(), form("hours", hours, "minutes", minutes, "afternoon", afternoon), cb));
        return summary();
    }

    @Test
    public void waitingDayShowsTheStartControlUnderTheStoredWorkingDate() {
        // A stored date that is not the server's date: 2026-12-01 is a Tuesday, so the header
        // below shows the stored date while the day is still waiting to start.
        PreferenceStore.putString(Harness.context(), FragmentClock.PREF_DATE_WORKING_DATE, "2026-12-01");
        Harness.login(Harness.NIF, Harness.PASSWORD);
        FragmentClock clock = summary();

        assertEquals("Martes", text(clock.mTextDateDayWeek));
        assertEquals("1 de diciembre", text(clock.mTextDateDay));
        assertEquals("Iniciar jornada", text(clock.mTextStatusWorkingDay));
        assertEquals(View.INVISIBLE, clock.mLayoutInfoControlWorkingDay.getVisibility());
        assertEquals(View.GONE, clock.mLayoutWorkDayFinished.getVisibility());
        assertEquals(View.GONE, clock.mLayoutWorkDayTravel.getVisibility());
        // After loading, the stored working date is replaced by the date part of the server's time
        // (its first 10 characters).
        assertEquals(clock.serverNow.substring(0, 10), PreferenceStore.getString(Harness.context(), FragmentClock.PREF_DATE_WORKING_DATE, ""));
    }

    @Test
    public void startedDayShowsTheFinishControlAndTheStartTime() throws Exception {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        String startAt = new JSONObject(startDay()).getJSONObject("result").getString("start_at");
        FragmentClock clock = summary();

        assertEquals("Finalizar jornada", text(clock.mTextStatusWorkingDay));
        assertEquals(View.VISIBLE, clock.mLayoutInfoControlWorkingDay.getVisibility());
        // Characters 11 to 16 of a "yyyy-MM-dd HH:mm:ss" stamp are HH:mm, for example "2026-12-01
        // 08:05:00" gives "08:05".
        assertEquals(startAt.substring(11, 16), text(clock.mTextWorkDayStartedAt));
    }

    @Test
    public void finishedDaySplitsItsHoursAndNamesTheNextWorkingDay() throws Exception {
        // Seven hours thirty with the afternoon flag "1": the hours are shown zero-padded as "07",
        // and both the "y" joiner and the afternoon label are visible.
        FragmentClock clock = finished("7", "30", "1");
        assertEquals(View.GONE, clock.mLayoutControlWorkingDay.getVisibility());
        assertEquals(View.VISIBLE, clock.mLayoutWorkDayFinished.getVisibility());
        assertEquals(clock.startAt.substring(11, 16), text(clock.mTextResumeeWorkDayStartedAt));
        assertEquals(clock.endAt.substring(11, 16), text(clock.mTextResumeeWorkDayFinishedAt));
        assertEquals("07", text(clock.mTextTimeEffectiveHour));
        assertEquals("30", text(clock.mTextTimeEffectiveMinutes));
        assertEquals(View.VISIBLE, clock.mLabelY.getVisibility());
        assertEquals(View.VISIBLE, clock.mLabelIncludeAfternoonSummary.getVisibility());
        // The expected next working day is the server date plus one, skipping Saturday and Sunday.
        // For example, Friday 2026-12-04 gives "lunes 7 de diciembre", shown as "Lunes 7 de
        // diciembre" with a fixed 08:00.
        LocalDate next = LocalDate.parse(clock.serverNow.substring(0, 10)).plusDays(1);
        while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) {
            next = next.plusDays(1);
        }
        String day = next.format(DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", new Locale("es", "ES")));
        assertEquals("Tu próxima jornada empieza el " + day.substring(0, 1).toUpperCase() + day.substring(1) + " a las 08:00",
                Harness.takeSnackbar(activity));

        // Zero hours hides both the hour field and its "h" label, and afternoon "0" hides the
        // afternoon label.
        clock = finished("0", "45", "0");
        assertEquals(View.GONE, clock.mTextTimeEffectiveHour.getVisibility());
        assertEquals(View.GONE, clock.mLabelH.getVisibility());
        assertEquals("45", text(clock.mTextTimeEffectiveMinutes));
        assertEquals(View.GONE, clock.mLabelIncludeAfternoonSummary.getVisibility());

        // Zero minutes hides both the minutes field and the "y" joiner between hours and minutes.
        clock = finished("7", "0", "0");
        assertEquals(View.GONE, clock.mTextTimeEffectiveMinutes.getVisibility());
        assertEquals(View.GONE, clock.mLabelY.getVisibility());
        assertEquals("07", text(clock.mTextTimeEffectiveHour));
    }

    @Test
    public void dayOfTripShowsTheTrip() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        // A trip added for today takes the place of the finished-day block in the summary.
        call(cb -> ApiClient.getService(Harness.context()).addTrip(token(), form("from", "Madrid", "to", "Sevilla", "notes", "Feria"), cb));
        FragmentClock clock = summary();

        assertEquals(View.VISIBLE, clock.mLayoutWorkDayTravel.getVisibility());
        assertEquals(View.GONE, clock.mLayoutWorkDayFinished.getVisibility());
        assertEquals("Madrid", text(clock.mTextOriginTravel));
        assertEquals("Sevilla", text(clock.mTextDestinyTravel));
        assertEquals("Feria", text(clock.mTextNotesTravel));
    }

    @Test
    public void closedSessionOpensTheWebLoginAndAServerDownShowsTheErrorScreen() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        // Once the server has dropped the token, loading the summary sends the user to the web
        // login rather than showing the clock.
        call(cb -> ApiClient.getInstance(Harness.context()).closeSession(token(), cb));
        open();
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the server stopped, the request fails without any answer, and the error screen is
        // shown.
        server.stop();
        open();
        Harness.await(() -> shown(activity) instanceof FragmentErrorSummary);
    }

    @Test
    public void userWithoutScheduleSeesTheServerMessageRetryGoesHomeWhenOnlineAndBackFinishes() {
        Harness.login(Harness.NO_SCHEDULE_NIF, Harness.NO_SCHEDULE_PASSWORD);
        open();
        Harness.await(() -> shown(activity) instanceof FragmentScheduleNone);
        FragmentScheduleNone none = (FragmentScheduleNone) shown(activity);
        assertEquals("No tienes un horario asignado", text(none.mTextLabelInfo));

        // Offline, retry keeps the same fragment instance; half a second of looper time is enough
        // for any reaction to run.
        Harness.setOnline(false);
        none.mBtnRetry.performClick();
        idleFor(500);
        assertSame(none, shown(activity));

        Harness.setOnline(true);
        none.mBtnRetry.performClick();
        // Online, retry loads again; the server still reports no schedule, so a new
        // FragmentScheduleNone instance replaces the old one.
        Harness.await(() -> shown(activity) instanceof FragmentScheduleNone && shown(activity) != none);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverClockTicksFromTheServerTimeAndStopsOnNewSummaryAndOnDestroy() throws Exception {
        // The manual scheduler has to be installed before summary() creates the clock's timer, so
        // the ticks only advance when the test moves them.
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        Harness.login(Harness.NIF, Harness.PASSWORD);
        FragmentClock clock = summary();

        ticks.advanceTimeBy(120, TimeUnit.SECONDS);
        // The clock counts on from the server's time, not the device's: for example "2026-12-01
        // 10:15:30" plus 120 s gives 10:17:30, shown as "10:17".
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(clock.serverNow).getTime() + 120000;
        assertEquals(expected, clock.serverTimeMillis);
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(expected)), text(clock.mTextHourServer));

        Disposable first = clock.timerSubscription;
        // Reloading replaces the timer subscription; the test waits for the new one and checks
        // that the old one was disposed.
        clock.loadSummary();
        Harness.await(() -> clock.timerSubscription != first);
        assertTrue(first.isDisposed());
        Disposable second = clock.timerSubscription;
        // Destroying the activity disposes the current timer as well.
        controller.pause().stop().destroy();
        assertTrue(second.isDisposed());
    }

    @Test
    public void lostNetworkShowsNoConnectionAndItsReturnOrRetryGoesHome() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        summary();
        // The app is brought back online once through the connectivity broadcast and once through
        // the retry button.
        for (boolean byRetry : new boolean[] {false, true}) {
            Harness.setOnline(false);
            // The broadcast makes the activity check the network; with no active network it shows
            // FragmentNoConnection.
            Harness.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            FragmentNoConnection none = (FragmentNoConnection) shown(activity);
            none.mBtnRetry.performClick();
            idleFor(500);
            assertSame(none, shown(activity));

            Harness.setOnline(true);
            if (byRetry) {
                none.mBtnRetry.performClick();
            } else {
                Harness.context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
            idle();
            // Going back online puts in a new FragmentClock, which loads its summary again.
            assertNotSame(none, shown(activity));
            assertTrue(shown(activity) instanceof FragmentClock);
            Harness.await(() -> ((FragmentClock) shown(activity)).status != null);
        }
    }
}
