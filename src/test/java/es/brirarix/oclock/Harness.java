package es.brirarix.oclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import timesheet.TimesheetServer;
import unnamed.ApiClient;
import unnamed.AppUtils;

/**
 * Shared by the tests: the stub server on an ephemeral port with the app's endpoint pointed at
 * it, waiting for Retrofit callbacks on the main looper, a logged-in user, the network switch and
 * the snackbar's text.
 */
public final class Harness {

    public static final String NIF = "12345678Z";
    public static final String PASSWORD = "secreto";
    public static final String NO_SCHEDULE_NIF = "87654321X";
    public static final String NO_SCHEDULE_PASSWORD = "clave";

    private Harness() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static TimesheetServer startServer() throws IOException {
        TimesheetServer server = TimesheetServer.start(0);
        System.setProperty(ApiClient.ENDPOINT_PROPERTY, server.url());
        return server;
    }

    /**
     * Ends a test: snackbars still showing are left to time out first, since the looper reset
     * between tests drops their timeouts and would leave one current into the next test.
     */
    public static void stop(TimesheetServer server) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        server.stop();
    }

    /** Runs the main looper until the condition holds (Retrofit posts its callbacks there). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's API and stores the user, as a login screen does. */
    public static void login(String nif, String password) {
        final boolean[] done = {false};
        ApiClient.getInstance(context()).loginUserParams("es", nif, password, "", new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    AppUtils.storeUser(context(), AppUtils.readBody(response.getBody()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                throw new AssertionError("login failed", error);
            }
        });
        await(() -> done[0]);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The text of the snackbar shown in the activity, or null. */
    public static String snackbarText(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The snackbar's text, after which it is left to time out. A snackbar shown while another is
     * still current waits behind it in Material's static SnackbarManager, held only weakly, and can
     * be collected unseen.
     */
    public static String takeSnackbar(Activity activity) {
        String text = snackbarText(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
