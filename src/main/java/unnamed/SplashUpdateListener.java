package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.SplashActivity;

/**
 * What the splash does with the update check: a newer version leads the user to the app's store
 * page; otherwise the session check starts after the splash delay.
 */
public class SplashUpdateListener {

    public final SplashActivity activity;

    public SplashUpdateListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onUpdateAvailable(String version) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_available)
                .setMessage(activity.getString(R.string.update_message, version))
                .setCancelable(false)
                .setPositiveButton(R.string.update, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    activity.finish();
                })
                .show();
    }

    public void onUpToDate() {
        activity.handler.postDelayed(activity.delayedStart, activity.splashDelayMs);
    }
}
