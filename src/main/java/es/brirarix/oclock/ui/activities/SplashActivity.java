/*
 * Runs the startup screen. onCreate loads the stored user and the is_logged flag, then starts an
 * update check whose listener is given this activity. checkSession chooses the next screen: online
 * with a stored user it auto-logs in through SplashLoginCallback, online without one it opens the
 * web activity, and offline it opens the main activity. A delayed Runnable is held in a field so
 * back can cancel it.
 */
package es.brirarix.oclock.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DelayedStartTask;
import unnamed.PreferenceStore;
import unnamed.RecordStore;
import unnamed.SplashLoginCallback;
import unnamed.SplashUpdateListener;
import unnamed.UpdateChecker;

public class SplashActivity extends Activity {

    /**
     * Splash delay in milliseconds, 1.5 s.
     */
    public final int splashDelayMs = 1500;
    /**
     * The initializer runs during construction, before onCreate, and is used for the default
     * preferences lookup.
     */
    public Context context = this;
    public SharedPreferences preferences;
    public boolean isLogged = false;
    public RecordStore user;
    public Handler handler = new Handler();
    /**
     * Kept as a single instance so onBackPressed can remove exactly this Runnable from handler.
     */
    public Runnable delayedStart = new DelayedStartTask(this);

    /**
     * Static entry point that forwards to checkSession for callers holding an activity reference.
     */
    public static void runCheckSession(SplashActivity activity) {
        activity.checkSession();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes any pending delayedStart so it does not run after the user has backed out.
        handler.removeCallbacks(delayedStart);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        user = AppUtils.loadUser(getApplicationContext());
        isLogged = PreferenceStore.getBoolean(getApplicationContext(), "is_logged", false);

        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.setCallback(new SplashUpdateListener(this));
        updateChecker.check();
    }

    public final void checkSession() {

        // Offline, it moves on without checking for a stored user.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {

            if (user != null) {

                HashMap<String, String> data = new HashMap<>();
                data.put("language", AppUtils.getLanguage());
                data.put("arn", PreferenceStore.getString(getApplicationContext(), "registration_id", ""));

                ApiClient.getInstance(getApplicationContext()).loginAutoUser(user.getToken(), data, new SplashLoginCallback(this));
            } else {

                // No user in session
                AppUtils.openWebActivity(this);
            }

        } else {

            // Without internet connection.
            AppUtils.openMainActivity(this);
        }
    }
}
