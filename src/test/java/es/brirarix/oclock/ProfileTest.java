/*
 * Robolectric tests for the profile screen, reached through MainActivity's profile icon. The stub
 * server is seeded from a temporary copy of the users data in which photo paths are rewritten to a
 * closed port, so network photos never load. The tests check the user header and the contacts
 * list, how ImageLoader routes a request to a loader by URI scheme, the mailto intent a contact's
 * email opens and the licences dialog. A second user with no supervisor or HR contact gets an
 * empty list.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import timesheet.TimesheetServer;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.NetworkBitmapLoader;
import unnamed.ResourceBitmapLoader;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    TimesheetServer server;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The photos' paths lead to a closed port here instead of the unreachable photo host.
        Path data = Files.createTempFile("users", ".txt");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/timesheet/users.txt")).replace("_image=/img/", "_image=@127.0.0.1:1/img/"));
        // The property is set only around startServer and cleared afterwards, so later servers use
        // the default data.
        System.setProperty("timesheet.data", data.toString());
        server = Harness.startServer();
        System.clearProperty("timesheet.data");
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    private void open(String nif, String password) {
        Harness.login(nif, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.icon_profile).performClick();
        // Idling runs the fragment transaction that the profile click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out; only
        // positions 0 and 1 of the two-row list are used here.
        return ((RecyclerView) main.findViewById(R.id.recyclerview_responsible)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        // Searches the whole window from the decor view rather than the activity's content alone.
        return text(main.getWindow().getDecorView(), id);
    }

    @Test
    public void profileShowsTheUserAndTheContactsWithMailAndLicences() {
        open(Harness.NIF, Harness.PASSWORD);
        assertEquals("Ana García", text(main, R.id.text_name_user));
        assertEquals("Oficina Central", text(main, R.id.text_workcenter_user));
        assertEquals(View.VISIBLE, main.findViewById(R.id.label_responsible).getVisibility());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerview_responsible)).getAdapter().getItemCount());
        // Name, type and email are joined into one string, so a mismatch shows the whole row at
        // once.
        assertEquals("Luis PérezResponsableluis@example.com", text(row(0), R.id.text_name_responsible) + text(row(0), R.id.text_type_responsible) + text(row(0), R.id.text_email_responsible));
        assertEquals("Marta RuizRR. HH.marta@example.com", text(row(1), R.id.text_name_responsible) + text(row(1), R.id.text_type_responsible) + text(row(1), R.id.text_email_responsible));

        ImageView photo = row(0).findViewById(R.id.image_responsible);
        // The placeholder stays because the photo request to the closed port cannot complete.
        assertEquals(R.drawable.user_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());
        // The adapter leaves the ImageRequest it issued in the view's tag, which is how the test
        // reads the photo's URL.
        ImageRequest request = (ImageRequest) photo.getTag();
        assertEquals("https://timeclock.example@127.0.0.1:1/img/u2.png", request.request.uri.toString());
        assertTrue(ImageLoader.getInstance().handlerFor(request.request) instanceof NetworkBitmapLoader);

        // An android.resource URI for the app's own logo can load without the network, so it
        // stands in for a photo that does arrive.
        ImageRequest resource = ImageLoader.getInstance().load("android.resource://" + main.getPackageName() + "/drawable/logo");
        assertTrue(ImageLoader.getInstance().handlerFor(resource.request) instanceof ResourceBitmapLoader);
        resource.into(photo);
        // The test waits until the drawable no longer comes from the placeholder, then compares
        // its pixels with the decoded logo.
        Harness.await(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.user_placeholder);
        assertTrue(BitmapFactory.decodeResource(main.getResources(), R.drawable.logo).sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));

        row(1).findViewById(R.id.text_email_responsible).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address is rebuilt from scheme and scheme-specific part to check the full mailto
        // target.
        assertEquals("mailto:marta@example.com", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        main.findViewById(R.id.label_third_party).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog licences = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licences.isShowing());
        assertEquals("Librerías de terceros", shadowOf(licences).getTitle().toString());
    }

    @Test
    public void userWithoutSupervisorOrHrHasNoContacts() {
        open(Harness.NO_SCHEDULE_NIF, Harness.NO_SCHEDULE_PASSWORD);
        assertEquals("Luis Pérez", text(main, R.id.text_name_user));
        // With no contacts, both the label and the list are empty on screen.
        assertEquals(View.GONE, main.findViewById(R.id.label_responsible).getVisibility());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerview_responsible)).getAdapter().getItemCount());
    }
}
