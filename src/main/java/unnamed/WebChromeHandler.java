package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import es.brirarix.oclock.ui.activities.WebActivity;

/**
 * Chrome client of the login WebView: the page's alerts show as the app's messages.
 */
public class WebChromeHandler extends WebChromeClient {

    public final WebActivity activity;

    public WebChromeHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AppUtils.showSnackbar(activity, message);
        result.confirm();
        return true;
    }
}
