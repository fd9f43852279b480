package unnamed;

import android.webkit.ValueCallback;

import es.brirarix.oclock.ui.activities.WebActivity;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Result of the script that reads the page's ssa field on /dashboard: the code becomes ssaCode
 * and the SSA login is completed with the server.
 */
public class DashboardCallback implements ValueCallback<String> {

    public final WebActivity activity;

    public DashboardCallback(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * evaluateJavascript hands over the script's result JSON-encoded: "\"SSA-1\"" gives SSA-1;
     * anything that isn't a string (null, undefined) gives "".
     */
    public static String decode(String value) {
        try {
            Object decoded = new JSONTokener(value).nextValue();
            return decoded instanceof String ? (String) decoded : "";
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public void onReceiveValue(String value) {
        activity.ssaCode = decode(value);
        activity.loginSsa();
    }
}
