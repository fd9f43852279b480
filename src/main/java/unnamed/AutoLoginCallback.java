package unnamed;

import es.brirarix.oclock.ui.activities.MainActivity;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the auto-login on resume: the refreshed user is stored; a closed session (403) goes
 * to the web login, any other failure shows the error-summary screen.
 */
public class AutoLoginCallback implements Callback<Response> {

    public final MainActivity activity;

    public AutoLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        try {
            AppUtils.storeUser(activity.getApplicationContext(), AppUtils.readBody(response.getBody()));
            activity.loadUser();
        } catch (JSONException e) {
            activity.showErrorSummary();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
            AppUtils.openWebActivity(activity);
        } else {
            activity.showErrorSummary();
        }
    }
}
