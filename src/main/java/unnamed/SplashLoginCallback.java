package unnamed;

import android.content.Intent;

import es.brirarix.oclock.ui.activities.ErrorActivity;
import es.brirarix.oclock.ui.activities.SplashActivity;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the splash's auto-login: the refreshed user is stored and the main screen opens; a
 * closed session (403) goes to the web login, any other failure to the error screen.
 */
public class SplashLoginCallback implements Callback<Response> {

    public final SplashActivity activity;

    public SplashLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response response, Response response2) {
        try {
            AppUtils.storeUser(activity.getApplicationContext(), AppUtils.readBody(response.getBody()));
            AppUtils.openMainActivity(activity);
        } catch (JSONException e) {
            AppUtils.openActivity(activity, new Intent(activity, ErrorActivity.class));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
            AppUtils.openWebActivity(activity);
        } else {
            AppUtils.openActivity(activity, new Intent(activity, ErrorActivity.class));
        }
    }
}
