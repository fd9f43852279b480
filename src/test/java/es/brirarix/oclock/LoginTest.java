/*
 * Robolectric tests for the login screen, each run against its own TimesheetServer, which Harness
 * starts in setUp and stops in tearDown. The tests type straight into the activity's fields, click
 * a button and wait until a snackbar message is present and the progress dialog has closed, then
 * compare that message. A successful login is checked through the activity it starts and through
 * the user and flag written to preferences. Password recovery uses the same click-and-wait helper
 * on the dialog that ShadowDialog reports as the latest one.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.LoginActivity;
import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.AppUtils;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    TimesheetServer server;
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        // setup() runs the activity through create, start and resume, so mEditUser,
        // mEditCredentials and progressDialog exist before any test touches them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    /**
     * The dialog's views live in their own window, so a button inside the recovery dialog has to
     * be looked up in the dialog rather than in the activity.
     */
    private String snackbarAfterClick(int id, Dialog dialog) {
        (dialog == null ? activity.findViewById(id) : dialog.findViewById(id)).performClick();
        // Waiting for the progress dialog to close as well as for a message keeps the next step
        // from starting while a request is still shown as running.
        Harness.await(() -> Harness.snackbarText(activity) != null && !activity.progressDialog.isShowing());
        return Harness.takeSnackbar(activity);
    }

    /**
     * Returns the snackbar text, so several failing attempts can be asserted one after another on
     * the same activity.
     */
    private String login(String user, String password) {
        activity.mEditUser.setText(user);
        activity.mEditCredentials.setText(password);
        return snackbarAfterClick(R.id.button_login, null);
    }

    @Test
    public void formLoginStoresTheUserAndOpensTheMainScreen() {
        activity.mEditUser.setText(Harness.NIF);
        activity.mEditCredentials.setText(Harness.PASSWORD);
        activity.mBtnLogin.performClick();

        // MainActivity is started only after the server replies, so the test polls with peek,
        // which leaves the intent in place for getNextStartedActivity below.
        Harness.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ana", AppUtils.loadUser(Harness.context()).getName());
        assertTrue(PreferenceStore.getBoolean(Harness.context(), "is_logged", false));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void formLoginErrors() {
        // A single space in either field is expected to count as unfilled and to be rejected with
        // please_check_fields.
        assertEquals(activity.getString(R.string.please_check_fields), login(" ", Harness.PASSWORD));
        assertEquals(activity.getString(R.string.please_check_fields), login(Harness.NIF, " "));
        // A wrong password yields literal server text rather than a string resource.
        assertEquals("Usuario o contraseña incorrectos", login(Harness.NIF, "mal"));
        // Going offline holds for the rest of the test, so only this last attempt sees
        // no_internet.
        Harness.setOnline(false);
        assertEquals(activity.getString(R.string.no_internet), login(Harness.NIF, Harness.PASSWORD));
        // Null here means none of the four failed attempts started another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWebButtonOpensTheWebLogin() {
        activity.findViewById(R.id.button_login_web).performClick();
        // Idling the main looper runs the work the click posted before the started activity is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordRecovery() {
        activity.findViewById(R.id.text_recover_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edittext_email);

        // The email field is still empty at this point, which is expected to fail validation
        // before any request.
        assertEquals(activity.getString(R.string.email_not_valid), snackbarAfterClick(R.id.button_send, dialog));
        email.setText("nadie@example.com");
        // The address is well formed but unknown, so the message comes from the server.
        assertEquals("No hay ningún usuario con ese correo electrónico", snackbarAfterClick(R.id.button_send, dialog));
        Harness.setOnline(false);
        assertEquals(activity.getString(R.string.no_internet), snackbarAfterClick(R.id.button_send, dialog));
        Harness.setOnline(true);
        // The surrounding spaces must be ignored for this address to match the known user and
        // succeed.
        email.setText(" ana@example.com ");
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.recover_sent), snackbarAfterClick(R.id.button_send, dialog));
        // The dialog stays open through every failed send and closes only after recover_sent.
        assertFalse(dialog.isShowing());
    }
}
