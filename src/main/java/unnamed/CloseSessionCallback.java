package unnamed;

import es.brirarix.oclock.ui.activities.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the logout: whatever the server says, the session is already cleared here, so the web
 * login opens.
 */
public class CloseSessionCallback implements Callback<Response> {

    public final MainActivity activity;

    public CloseSessionCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void finish() {
        activity.progressDialog.dismiss();
        AppUtils.openWebActivity(activity);
    }

    @Override
    public void success(Response response, Response response2) {
        finish();
    }

    @Override
    public void failure(RetrofitError error) {
        finish();
    }
}
