/*
 * Robolectric tests for the main screen, each run after Harness.login has stored a session against
 * a fresh stub server. start() builds MainActivity, optionally from an intent, and waits until the
 * home FragmentClock has a status, so each test begins from a loaded home screen. click() and
 * settleDrawer() advance the main looper so that posted UI work and the drawer's slide finish
 * before assertions run. The tests cover the drawer, moving between screens and back, the
 * rooted-device dialog, auto-login on resume, and logout online, offline and with no stored user.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.ErrorActivity;
import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentErrorSummary;
import es.brirarix.oclock.ui.fragments.FragmentProfile;
import es.brirarix.oclock.ui.fragments.FragmentRecord;
import es.brirarix.oclock.ui.fragments.FragmentTravels;
import es.brirarix.oclock.ui.fragments.FragmentWarnings;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    TimesheetServer server;
    /**
     * Kept so that tests can later drive pause and resume on the same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login(Harness.NIF, Harness.PASSWORD);
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // A non-null status marks the clock's first load as finished; asserting earlier could
        // catch the header before it is filled.
        Harness.await(() -> screen() instanceof FragmentClock && ((FragmentClock) screen()).status != null);
    }

    private Fragment screen() {
        // The current screen is whichever fragment occupies frame_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // idleFor advances the looper's clock by a second, so delayed posts run as well as those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Robolectric doesn't draw, so the drawer's slide is stepped as frames would step it. */
    private void settleDrawer() {
        // Sixty 16 ms steps simulate about 0.96 s of frames; each computeScroll moves the drawer's
        // scroller one step on.
        for (int i = 0; i < 60; i++) {
            activity.mDrawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private String nextActivity(Activity from) {
        // peek does not consume the intent, so getNextStartedActivity on the next line still
        // returns it.
        Harness.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerOpensAndClosesFromTheMenuAndBack() {
        start(null);
        click(R.id.layout_menu);
        settleDrawer();
        assertTrue(activity.mDrawerLayout.isDrawerOpen(Gravity.END));
        // While the END drawer is open the content is shifted left, so its translation is
        // negative.
        assertTrue(activity.mLayoutContent.getTranslationX() < 0);
        click(R.id.layout_menu);
        settleDrawer();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.END));
        assertEquals(0f, activity.mLayoutContent.getTranslationX(), 0.01f);

        click(R.id.layout_menu);
        settleDrawer();
        // Back with the drawer open is expected to close the drawer and not finish the activity.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.mDrawerLayout.isDrawerOpen(Gravity.END));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachEntryShowsItsScreenAndBackReturnsHome() {
        start(null);
        assertEquals("v1.21", activity.mTextVersion.getText().toString());
        assertEquals("Ana García", activity.mTextNameUser.getText().toString());
        // Each row holds the view to click, the fragment class it should show and the string
        // resource expected as the header title.
        Object[][] entries = {
                {R.id.layout_travel, FragmentTravels.class, R.string.add_travel},
                {R.id.layout_record, FragmentRecord.class, R.string.check},
                {R.id.layout_avisos, FragmentWarnings.class, R.string.avisos},
                {R.id.icon_profile, FragmentProfile.class, R.string.profile}};
        for (Object[] entry : entries) {
            click((Integer) entry[0]);
            assertEquals(entry[1], screen().getClass());
            assertEquals(activity.getString((Integer) entry[2]), activity.mTextTitleHeadbar.getText().toString());
            assertEquals(View.VISIBLE, activity.mTextTitleHeadbar.getVisibility());
            assertEquals(View.GONE, activity.mLayoutWelcome.getVisibility());
            // Only the warnings screen shows the clear-warnings control.
            assertEquals(entry[1] == FragmentWarnings.class ? View.VISIBLE : View.GONE, activity.mLayoutClearWarnings.getVisibility());

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(FragmentClock.class, screen().getClass());
            assertEquals(View.VISIBLE, activity.mLayoutWelcome.getVisibility());
            assertEquals(View.GONE, activity.mTextTitleHeadbar.getVisibility());
        }
        // Back on the home screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rootedDeviceWarningShowsUntilAccepted() {
        // The preference is set before opening. The intent that AppUtils.openMainActivity starts
        // from an ErrorActivity is captured and replayed through start(), so MainActivity opens
        // the way that helper opens it.
        PreferenceStore.putBoolean(Harness.context(), AppUtils.PREF_DEVICE_WARNING, true);
        Activity from = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        AppUtils.openMainActivity(from);
        start(shadowOf(from).getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void autoLoginOnResumeStoresTheRefreshedUser() {
        String stored = PreferenceStore.getString(Harness.context(), AppUtils.PREF_USER, "");
        // The stored name is rewritten so that a refresh on resume can be told apart from the
        // value read at creation.
        PreferenceStore.putString(Harness.context(), AppUtils.PREF_USER, stored.replace("\"Ana\"", "\"Old\""));
        start(null);
        // The tile joins name and surname with a newline.
        assertEquals("Old\nGarcía", activity.mTextTileUserLogged.getText().toString());

        // Pausing and resuming is what triggers the auto-login.
        controller.pause().resume();
        Harness.await(() -> "Ana\nGarcía".equals(activity.mTextTileUserLogged.getText().toString()));
        assertEquals("Ana", AppUtils.loadUser(Harness.context()).getName());
    }

    @Test
    public void autoLoginOnResumeWithAClosedSessionOpensTheWebLogin() throws Exception {
        start(null);
        // A restarted server does not hold the earlier session, so the stored token is refused and
        // the web login opens.
        server.stop();
        server = Harness.startServer();

        controller.pause().resume();
        assertEquals(WebActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void autoLoginOnResumeFailingShowsTheErrorSummary() {
        start(null);
        // Pointing the API at a closed port makes the resume request fail at connection level; the
        // expected result is FragmentErrorSummary, with no activity started.
        System.setProperty(ApiClient.ENDPOINT_PROPERTY, "http://127.0.0.1:1");

        controller.pause().resume();
        Harness.await(() -> screen() instanceof FragmentErrorSummary);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClosesTheSessionKeepingTheFirebaseToken() throws Exception {
        // Both keys are seeded so that the logout can be seen to keep the first and clear the
        // second.
        PreferenceStore.putString(Harness.context(), "pref_token_firebase", "fcm");
        PreferenceStore.putString(Harness.context(), "registration_id", "arn");
        start(null);
        String token = activity.user.getToken();
        click(R.id.layout_logout);

        assertEquals(WebActivity.class.getName(), nextActivity(activity));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(AppUtils.loadUser(Harness.context()));
        assertEquals("fcm", PreferenceStore.getString(Harness.context(), "pref_token_firebase", ""));
        assertEquals("", PreferenceStore.getString(Harness.context(), "registration_id", ""));

        // A user carrying the pre-logout token is restored. A new MainActivity then still goes to
        // the web login, which shows the server no longer accepts that token.
        PreferenceStore.putString(Harness.context(), AppUtils.PREF_USER, "{\"token\":\"" + token + "\",\"name\":\"Ana\"}");
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(WebActivity.class.getName(), nextActivity(again));
    }

    @Test
    public void offlineLogoutOpensTheWebLoginAtOnce() {
        PreferenceStore.putString(Harness.context(), "pref_token_firebase", "fcm");
        start(null);
        Harness.setOnline(false);
        // Offline, the web login must start within performClick itself, since no looper idling
        // happens before the check.
        activity.findViewById(R.id.layout_logout).performClick();

        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the stored user is checked only after idling, so it may come from posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppUtils.loadUser(Harness.context()));
        assertEquals("fcm", PreferenceStore.getString(Harness.context(), "pref_token_firebase", ""));
    }

    @Test
    public void onlineLogoutWithNoStoredUserOpensTheWebLogin() {
        PreferenceStore.initPreferences(Harness.context());
        // The activity is built directly rather than through start(), whose wait needs the clock
        // status.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.layout_logout);

        assertEquals(WebActivity.class.getName(), nextActivity(activity));
        assertFalse(activity.progressDialog.isShowing());
    }
}
