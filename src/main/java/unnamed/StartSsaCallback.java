package unnamed;

import es.brirarix.oclock.ui.activities.WebActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the SSA check (login_start): on success the page's held requests go on; a failure
 * shows the error and restarts the web login.
 */
public class StartSsaCallback implements Callback<Response> {

    public final WebActivity activity;

    public StartSsaCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        activity.progressDialog.dismiss();
        activity.intercepting = true;
        activity.waiting = false;
    }

    @Override
    public void failure(RetrofitError error) {
        activity.progressDialog.dismiss();
        AppUtils.showSnackbar(activity, AppUtils.readMessage(activity, error));
        activity.resetSession();
    }
}
