/*
 * Exercises the travel form, reached from the main screen's travel entry, against the stub server:
 * a saved trip with its confirmation dialog, a second trip refused by the server, fields refused
 * before any request, a closed session and a server error. setUp logs in, opens MainActivity,
 * waits for its home screen to settle and opens FragmentTravels. send fills the form, submits it
 * and returns the snackbar text, which is how every refusal is checked.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirarix.oclock.R;
import com.sun.net.httpserver.HttpServer;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.WebActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentTravels;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import timesheet.TimesheetServer;
import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class TravelsTest {

    TimesheetServer server;
    MainActivity main;
    FragmentTravels travels;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.login(Harness.NIF, Harness.PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the summary request has been answered, with FragmentClock holding a status,
        // or until another fragment holds the container, so that its answer does not arrive after
        // the travel screen opens.
        Harness.await(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            return !(home instanceof FragmentClock) || ((FragmentClock) home).status != null;
        });
        main.findViewById(R.id.layout_travel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        travels = (FragmentTravels) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @After
    public void tearDown() {
        Harness.stop(server);
    }

    private String send(String from, String to, String notes) {
        ((EditText) main.findViewById(R.id.edittext_origin)).setText(from);
        ((EditText) main.findViewById(R.id.edittext_destiny)).setText(to);
        ((EditText) main.findViewById(R.id.edittext_motives)).setText(notes);
        main.findViewById(R.id.button_send).performClick();
        // This holds at once when the form is refused before any request; idling afterwards lets
        // tasks posted after the answer, such as the snackbar, run before its text is read.
        Harness.await(() -> !travels.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // takeSnackbar also lets the snackbar time out, so a second send in the same test reads
        // its own snackbar rather than one queued behind the first.
        return Harness.takeSnackbar(main);
    }

    @Test
    public void tripIsAddedAndASecondOneTheSameDayIsRefused() {
        send("Madrid", "Sevilla", "Visita a cliente");
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Viaje añadido", ((TextView) confirmation.findViewById(R.id.title_dialog)).getText().toString());
        assertEquals("El viaje se ha añadido correctamente", ((TextView) confirmation.findViewById(R.id.subtitle_dialog)).getText().toString());
        confirmation.findViewById(R.id.button_accept).performClick();
        assertFalse(confirmation.isShowing());

        assertEquals("No puedes añadir un viaje con la jornada iniciada", send("Sevilla", "Madrid", "Vuelta"));
    }

    @Test
    public void emptyFieldsAndOfflineAreRefusedBeforeAnyRequest() {
        // Two spaces count as an empty field; offline is checked with every field filled, so the
        // blank check cannot answer first.
        assertEquals("Rellena todos los campos", send("Madrid", "  ", "Visita"));
        Harness.setOnline(false);
        assertEquals("No hay conexión a internet", send("Madrid", "Sevilla", "Visita"));
    }

    @Test
    public void fieldTheServerFindsBlankShowsCantSaveTravel() {
        // An em space (U+2003) gets past the form's own blank check, yet the server finds the
        // field blank, and the app shows that as its can't-save message.
        assertEquals("No se ha podido guardar el viaje", send("Madrid", "Sevilla", "\u2003"));
    }

    @Test
    public void closedSessionOpensTheWebLogin() throws Exception {
        // A fresh server instance replaces the one that issued the login, so the request is
        // expected to be refused as a closed session and the web login opens.
        server.stop();
        server = Harness.startServer();
        send("Madrid", "Sevilla", "Visita");
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverFailureShowsServerError() throws Exception {
        // A bare JDK server answers every path with 500 and no body (length -1). The endpoint is
        // switched only after setUp's login, and stop(0) in finally frees the server even when the
        // assertion fails.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty(ApiClient.ENDPOINT_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertEquals("Error del servidor", send("Madrid", "Sevilla", "Visita"));
        } finally {
            failing.stop(0);
        }
    }
}
