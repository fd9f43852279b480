/*
 * Drives SplashActivity against the stub server and checks which screen it starts for each answer:
 * a refreshed user goes to MainActivity, a closed session to WebActivity, an unreachable server to
 * ErrorActivity, and a newer server version to the update dialog instead of any screen. Each test
 * starts its own server in setUp, which points ApiClient's endpoint at it. Most tests log in
 * through Harness first so the splash finds a stored user. splashRoute then replays the splash's
 * timing on Robolectric's paused main looper.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import es.brirarix.oclock.ui.activities.ErrorActivity;
import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.SplashActivity;
import es.brirarix.oclock.ui.activities.WebActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import timesheet.TimesheetServer;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.PreferenceStore;
import unnamed.RestAdapterRegistry;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    TimesheetServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    /**
     * The update check answers asynchronously, and only then does SplashUpdateListener post
     * delayedStart with splashDelayMs. The first await waits until that task is queued, idleFor
     * runs the clock past it, and the second await covers the login request it starts, whose
     * callback opens the next screen.
     */
    private String splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelayMs));
        Harness.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void applicationStartReportsTheStoredUserAndRegistersJobsRestAndStore() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        OclockApplication app = OclockApplication.getInstance();
        // Robolectric created the application before the test logged in, so onCreate runs again to
        // see the stored user.
        app.onCreate();

        assertEquals("Ana García", app.crashlytics.core.userName);
        assertEquals("1", app.crashlytics.core.userIdentifier);
        assertEquals("ana@example.com", app.crashlytics.core.userEmail);
        assertTrue(app.jobManager != null && RestAdapterRegistry.helper != null);
        assertEquals(11L, RestAdapterRegistry.getSettings().timeout);
        assertTrue(RestAdapterRegistry.getSettings().client instanceof ApiClient);
    }

    @Test
    public void storedUserIsRefreshedAndOpensTheMainScreen() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        String stored = PreferenceStore.getString(Harness.context(), AppUtils.PREF_USER, "");
        // Renames the stored user to Old, so the later check proves the splash replaced it with
        // the server's answer through AppUtils.storeUser.
        PreferenceStore.putString(Harness.context(), AppUtils.PREF_USER, stored.replace("\"Ana\"", "\"Old\""));

        assertEquals(MainActivity.class.getName(), splashRoute());
        assertEquals("Ana", AppUtils.loadUser(Harness.context()).getName());
    }

    @Test
    public void closedSessionOpensTheWebLogin() throws Exception {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        // A new server instance takes the place of the one that issued the login; the splash's
        // refresh is then expected to end in the 403 that SplashLoginCallback sends to the web
        // login.
        server.stop();
        server = Harness.startServer();

        assertEquals(WebActivity.class.getName(), splashRoute());
    }

    @Test
    public void unreachableServerOpensTheErrorScreenWhoseRetryOpensTheSplash() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        // Nothing listens on port 1, so the request fails without a response and
        // SplashLoginCallback takes its non-403 branch to ErrorActivity.
        System.setProperty(ApiClient.ENDPOINT_PROPERTY, "http://127.0.0.1:1");

        assertEquals(ErrorActivity.class.getName(), splashRoute());

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        error.findViewById(com.brirarix.oclock.R.id.button_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void offlineOpensTheMainScreen() {
        Harness.login(Harness.NIF, Harness.PASSWORD);
        Harness.setOnline(false);

        assertEquals(MainActivity.class.getName(), splashRoute());
    }

    @Test
    public void newerVersionOnTheServerAsksToUpdateInsteadOfStarting() {
        String pkg = Harness.context().getPackageName();
        // The server reports 1.21, as the expected message shows; UpdateChecker.isNewer compares 1
        // with 1, then 21 with 20, and returns true.
        shadowOf(Harness.context().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.20";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Harness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(com.brirarix.oclock.R.string.update_message, "1.21"), shadowOf(dialog).getMessage().toString());
        // Twice the splash delay passes and nothing starts, since onUpdateAvailable never posts
        // delayedStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelayMs * 2));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=" + pkg, store.getData().toString());
        assertTrue(splash.isFinishing());
    }
}
