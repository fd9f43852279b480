package unnamed;

import android.webkit.ValueCallback;

import es.brirarix.oclock.ui.activities.WebActivity;

/**
 * Result of the script that fills the SSO page's user field with ssaCode: the page now holds the
 * code, so the login is pending on the user's confirmation there.
 */
public class UserFillCallback implements ValueCallback<String> {

    public final WebActivity activity;

    public UserFillCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        activity.loginPending = true;
    }
}
