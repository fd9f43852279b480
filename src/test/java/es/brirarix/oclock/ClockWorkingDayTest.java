/*
 * Robolectric tests of the status control in FragmentClock, each run with a fresh stub server and
 * a logged-in user. A tap on the control opens a dialog: a yes/no confirmation to start the day,
 * or a time form to finish it. The test drives that dialog and checks the fragment's status and
 * views afterwards, together with what happens on a server refusal, a closed session, no network
 * or a stopped server. Server state is prepared beforehand through ClockSummaryTest's helpers.
 */
package es.brirarix.oclock;

import static es.brirarix.oclock.ClockSummaryTest.call;
import static es.brirarix.oclock.ClockSummaryTest.shown;
import static es.brirarix.oclock.ClockSummaryTest.text;
import static es.brirarix.oclock.ClockSummaryTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentErrorSummary;
import es.brirarix.oclock.ui.fragments.FragmentNoConnection;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ClockWorkingDayTest {

    TimesheetServer server;
    MainActivity activity;
    FragmentClock clock;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login(Harness.NIF, Harness.PASSWORD);
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clock = ClockSummaryTest.clockOf(activity);
    }

    /**
     * Returns the most recent dialog, which is the one the tap opened, or the previous one if the
     * tap opened none.
     */
    Dialog tapControl() {
        ClockSummaryTest.idleFor(500);
        clock.mImageStatusWorkingDay.performClick();
        ClockSummaryTest.idle();
        return ShadowDialog.getLatestDialog();
    }

    Dialog tapStartYes() {
        Dialog dialog = tapControl();
        // Confirms the start in the yes/no dialog; the dialog itself is returned so the test can
        // check that it closed.
        dialog.findViewById(R.id.button_yes).performClick();
        return dialog;
    }

    @Test
    public void startingFromTheStatusControlClosesTheDialogsAndShowsTheStartedDay() {
        open();
        Dialog dialog = tapStartYes();
        // Status "started" means the start answer has been applied to the fragment.
        Harness.await(() -> "started".equals(clock.status));

        assertFalse(dialog.isShowing());
        assertFalse(clock.progressDialog.isShowing());
        assertEquals("Finalizar jornada", text(clock.mTextStatusWorkingDay));
        assertEquals(View.VISIBLE, clock.mLayoutInfoControlWorkingDay.getVisibility());
    }

    @Test
    public void startRefusedByTheServerShowsItsMessage() {
        open();
        // The day is already started on the server, so the start sent from the dialog is refused,
        // and the server's message goes to a snackbar.
        ClockSummaryTest.startDay();
        Dialog dialog = tapStartYes();
        Harness.await(() -> Harness.snackbarText(activity) != null);

        assertEquals("La jornada de hoy ya está iniciada", Harness.takeSnackbar(activity));
        assertFalse(dialog.isShowing());
        // After a refusal the yes button is enabled again, so the dialog can be used once more.
        assertTrue(dialog.findViewById(R.id.button_yes).isEnabled());
    }

    @Test
    public void startWithAClosedSessionOpensTheWebLogin() {
        open();
        // The session is closed after the summary has loaded, so only the start request meets the
        // invalid token.
        call(cb -> ApiClient.getInstance(Harness.context()).closeSession(token(), cb));
        tapStartYes();
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOfflineShowsTheNoConnectionScreenAndWithTheServerDownTheErrorScreen() {
        open();
        // Offline before the tap: the confirmation closes and the no-connection screen is shown.
        Harness.setOnline(false);
        Dialog dialog = tapStartYes();
        ClockSummaryTest.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shown(activity) instanceof FragmentNoConnection);

        Harness.setOnline(true);
        // The activity is reopened online and the server is stopped afterwards, so the dialog can
        // open but the start request fails.
        open();
        server.stop();
        dialog = tapStartYes();
        Harness.await(() -> shown(activity) instanceof FragmentErrorSummary);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishDialogKeepsTheTimeInRangeAndSendsItWithTheAfternoon() {
        // The day is started first, so the control opens the finish form; this user's afternoon
        // option is visible.
        ClockSummaryTest.startDay();
        open();
        Dialog dialog = tapControl();
        EditText hours = dialog.findViewById(R.id.edittext_hours);
        EditText minutes = dialog.findViewById(R.id.editext_minutes);
        View error = dialog.findViewById(R.id.label_error_info);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_include_afternoons).getVisibility());

        // Sending with both fields empty shows the error label.
        dialog.findViewById(R.id.button_send).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());

        // Values are clamped while typing: hours above 23 become "23" and minutes above 59 become
        // "59".
        hours.setText("30");
        minutes.setText("75");
        assertEquals("23", text(hours));
        assertEquals("59", text(minutes));

        hours.setText("7");
        minutes.setText("30");
        ((CheckBox) dialog.findViewById(R.id.chb_complete_day)).setChecked(true);
        dialog.findViewById(R.id.button_send).performClick();
        assertEquals(View.GONE, error.getVisibility());
        Harness.await(() -> "finished".equals(clock.status));

        assertFalse(dialog.isShowing());
        assertEquals("07", text(clock.mTextTimeEffectiveHour));
        assertEquals("30", text(clock.mTextTimeEffectiveMinutes));
        assertEquals(View.VISIBLE, clock.mLabelIncludeAfternoonSummary.getVisibility());
        // Once the day is finished, a tap on the control opens no new dialog, so the latest dialog
        // stays the same.
        Dialog last = ShadowDialog.getLatestDialog();
        assertSame(last, tapControl());
    }

    @Test
    public void finishOfflineForAUserWithoutAfternoonsShowsTheNoConnectionScreen() throws Exception {
        // The stored user is rewritten with afternoon "0", which hides the afternoon option in the
        // finish form.
        JSONObject user = new JSONObject(PreferenceStore.getString(Harness.context(), AppUtils.PREF_USER, ""));
        PreferenceStore.putString(Harness.context(), AppUtils.PREF_USER, user.put("afternoon", "0").toString());
        ClockSummaryTest.startDay();
        open();
        Dialog dialog = tapControl();
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_include_afternoons).getVisibility());

        Harness.setOnline(false);
        ((EditText) dialog.findViewById(R.id.edittext_hours)).setText("1");
        dialog.findViewById(R.id.button_send).performClick();
        ClockSummaryTest.idle();
        assertFalse(dialog.isShowing());
        assertTrue(shown(activity) instanceof FragmentNoConnection);
    }
}
