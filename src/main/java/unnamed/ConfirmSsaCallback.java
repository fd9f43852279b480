package unnamed;

import android.webkit.ValueCallback;

import es.brirarix.oclock.ui.activities.WebActivity;

/**
 * Result of the script that reads the page's ssa field on /confirm_ssa: the code becomes ssaCode,
 * the page's requests are held, and the code is checked with the server.
 */
public class ConfirmSsaCallback implements ValueCallback<String> {

    public final WebActivity activity;

    public ConfirmSsaCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        activity.ssaCode = DashboardCallback.decode(value);
        activity.blocking = true;
        activity.waiting = true;
        activity.checkSsa();
    }
}
