package unnamed;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.WebActivity;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the SSA login (login_end): the user is stored and the main screen opens; a failure
 * shows the error and restarts the web login.
 */
public class EndSsaCallback implements Callback<Response> {

    public final WebActivity activity;

    public EndSsaCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        activity.progressDialog.dismiss();
        try {
            AppUtils.completeLogin(activity, AppUtils.readBody(response.getBody()));
        } catch (JSONException e) {
            fail(activity.getString(R.string.login_ssa_error));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        activity.progressDialog.dismiss();
        fail(AppUtils.readMessage(activity, error));
    }

    public void fail(String message) {
        AppUtils.showSnackbar(activity, message);
        activity.resetSession();
    }
}
