package unnamed;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.LoginActivity;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the form login: the user is stored, marked as logged in, and the main screen opens;
 * a failure shows the server's message.
 */
public class LoginResponseCallback implements Callback<Response> {

    public final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        activity.progressDialog.dismiss();
        try {
            AppUtils.completeLogin(activity, AppUtils.readBody(response.getBody()));
        } catch (JSONException e) {
            AppUtils.showSnackbar(activity, activity.getString(R.string.server_error));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        activity.progressDialog.dismiss();
        AppUtils.showSnackbar(activity, AppUtils.readMessage(activity, error));
    }
}
