/*
 * Robolectric test of launch with a stub timesheet server running. It builds the splash activity
 * through its whole lifecycle, checks that the app's own application class is installed, lets the
 * splash's timed hand-off run, and expects the web login activity to be the next one started.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import es.brirarix.oclock.ui.activities.SplashActivity;
import es.brirarix.oclock.ui.activities.WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import timesheet.TimesheetServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    TimesheetServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    @Test
    public void launcherStartsTheAppAndTheSplashReachesTheWebLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(OclockApplication.class, splash.get().getApplication().getClass());

        // Waits until the splash has posted a scheduled task; the Robolectric main looper keeps it
        // pending until its clock is moved on.
        Harness.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        // Moves the looper clock forward by the splash's own delay, so the delayed task runs and
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.get().splashDelayMs));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
    }
}
