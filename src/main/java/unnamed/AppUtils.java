package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.brirarix.oclock.R;
import com.google.android.material.snackbar.Snackbar;

import es.brirarix.oclock.OclockApplication;
import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.SplashActivity;
import es.brirarix.oclock.ui.activities.WebActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedInput;

/**
 * Helpers shared by the screens: connectivity, the stored user, messages and navigation.
 */
public class AppUtils {

    /** The stored user: the server's user object as JSON text. */
    public static final String PREF_USER = "pref_user";
    /** Set by handleRootedDevice; openMainActivity passes it as MainActivity.KEY_DEVICE_WARNING. */
    public static final String PREF_DEVICE_WARNING = "device_warning";
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The stored user, or null when nobody is logged in. */
    public static RecordStore loadUser(Context context) {
        String json = PreferenceStore.getString(context, PREF_USER, "");
        try {
            return json.equals("") ? null : UserJsonParser.parse(context, new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Stores the user object of a login answer ({"result": user}) and returns it parsed.
     */
    public static RecordStore storeUser(Context context, String body) throws JSONException {
        JSONObject user = new JSONObject(body).getJSONObject("result");
        PreferenceStore.putString(context, PREF_USER, user.toString());
        OclockApplication.getInstance().currentUser = UserJsonParser.parse(context, user);
        return OclockApplication.getInstance().currentUser;
    }

    /** A login's answer: its user is stored and marked as logged in, and the main screen opens. */
    public static void completeLogin(Activity activity, String body) throws JSONException {
        storeUser(activity.getApplicationContext(), body);
        PreferenceStore.putBoolean(activity.getApplicationContext(), "is_logged", true);
        openMainActivity(activity);
    }

    /** Forgets the logged-in user. */
    public static void clearSession() {
        PreferenceStore.putString(OclockApplication.appContext, PREF_USER, "");
        PreferenceStore.putBoolean(OclockApplication.appContext, "is_logged", false);
        OclockApplication.getInstance().currentUser = null;
    }

    public static String readBody(TypedInput body) {
        if (body == null) {
            return "";
        }
        try (InputStream in = body.in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The "message" of a failed call's body, or the generic server error. */
    public static String readMessage(Context context, RetrofitError error) {
        try {
            if (error.getResponse() != null) {
                return new JSONObject(readBody(error.getResponse().getBody())).getString("message");
            }
        } catch (JSONException e) {
            // no message in the body
        }
        return context.getString(R.string.server_error);
    }

    public static void showSnackbar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void showErrorSnackbar(Activity activity, String message) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.error));
        snackbar.show();
    }

    public static void openActivity(Activity activity, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.KEY_DEVICE_WARNING, PreferenceStore.getBoolean(activity, PREF_DEVICE_WARNING, false));
        openActivity(activity, intent);
    }

    public static void openWebActivity(Activity activity) {
        openActivity(activity, new Intent(activity, WebActivity.class));
    }

    public static void openSplashActivity(Activity activity) {
        openActivity(activity, new Intent(activity, SplashActivity.class));
    }

    /**
     * Remembers whether the device is rooted (a su binary or Superuser app is present), so the
     * main screen can warn about it.
     */
    public static void handleRootedDevice(Context context, Activity activity) {
        boolean rooted = false;
        for (String path : SU_PATHS) {
            rooted |= new File(path).exists();
        }
        PreferenceStore.putBoolean(context, PREF_DEVICE_WARNING, rooted);
    }

    /** An API duration "HH:MM" as the rows show it: "07:05" gives "7h 05m"; "" stays "". */
    public static String formatTime(String hours) {
        String[] parts = hours.split(":");
        if (parts.length < 2) {
            return hours;
        }
        return Integer.parseInt(parts[0]) + "h " + parts[1] + "m";
    }

    /** Tells the user when the next working day starts (schedule_next, an API date-time). */
    public static void loadSummary(Activity activity, Context context, String scheduleNext) {
        long next = DateFormatter.parseMillis(scheduleNext);
        String day = TextFormatter.format(DateFormatter.formatDayOfWeek(next, false)) + " " + DateFormatter.formatDay(next, false);
        showSnackbar(activity, context.getString(R.string.next_working_day, day, DateFormatter.formatTime(next)));
    }

    /** The third-party libraries the app uses, with their licences. */
    public static void showLicenses(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.third_party_libraries)
                .setMessage(R.string.third_party_licenses)
                .setPositiveButton(R.string.accept, null)
                .show();
    }

    /**
     * Keeps a view from taking a second tap for half a second.
     */
    public static class ClickDebounce {

        public static final long DELAY_MS = 500;

        public static void debounce(final View view) {
            view.setEnabled(false);
            view.postDelayed(() -> view.setEnabled(true), DELAY_MS);
        }
    }
}
