package unnamed;

import android.content.pm.PackageManager;

import es.brirarix.oclock.api.services.UtilApiInterface;
import es.brirarix.oclock.ui.activities.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The splash's update check: asks the server for the app's current version and tells the
 * listener whether this install is older. A failed check counts as up to date.
 */
public class UpdateChecker implements Callback<Response> {

    public final SplashActivity activity;
    public SplashUpdateListener callback;

    public UpdateChecker(SplashActivity activity) {
        this.activity = activity;
    }

    public void setCallback(SplashUpdateListener callback) {
        this.callback = callback;
    }

    public void check() {
        String token = activity.user != null ? activity.user.getToken() : "";
        ApiClient.create(activity, UtilApiInterface.class).getUtil(token, AppUtils.getLanguage(), this);
    }

    /** True when version "a.b.c" is newer than installed, compared number by number. */
    public static boolean isNewer(String version, String installed) {
        String[] latest = version.split("\\.");
        String[] current = installed.split("\\.");
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int a = i < latest.length ? Integer.parseInt(latest[i].trim()) : 0;
            int b = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    public void success(Response response, Response response2) {
        try {
            String version = new JSONObject(AppUtils.readBody(response.getBody())).getJSONObject("result").getString("version");
            String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (isNewer(version, installed)) {
                callback.onUpdateAvailable(version);
                return;
            }
        } catch (JSONException | NumberFormatException | PackageManager.NameNotFoundException e) {
            // an answer that can't be read counts as a failed check
        }
        callback.onUpToDate();
    }

    @Override
    public void failure(RetrofitError error) {
        callback.onUpToDate();
    }
}
