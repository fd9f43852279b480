/*
 * Retrofit callback for a travel request made from FragmentTravels. On success the body must parse
 * as a JSON object before a confirmation dialog with the session's current time is shown. On
 * failure the HTTP status picks a message or opens the web activity. Both paths end by dismissing
 * the fragment's progress dialog if it is still showing.
 */
package unnamed;

import android.app.ProgressDialog;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.fragments.FragmentTravels;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TravelsCallback implements Callback<Response> {

    public final FragmentTravels travelsFragment;

    public TravelsCallback(FragmentTravels fragmentTravels) {
        travelsFragment = fragmentTravels;
    }

    @Override
    public void success(Response response, Response response1) {

        String jsonAsString = AppUtils.readBody(response.getBody());
        try {
            // Parsing acts only as a check: if the body is not a JSON object the exception is
            // swallowed and no dialog appears, but the progress dialog is still dismissed below.
            JSONObject jsonObject = new JSONObject(jsonAsString);
            travelsFragment.showConfirmationDialog(DateFormatter.formatTravelDate(FragmentTravels.getSessionManager(travelsFragment).getNow()));
        } catch (JSONException jsonException) {
        }

        ProgressDialog progressDialog = travelsFragment.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            travelsFragment.progressDialog.dismiss();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {

        Response response = retrofitError.getResponse();
        // A failure without a response, such as a network error, shows nothing to the user.
        if (response != null) {
            String error = AppUtils.readBody(retrofitError.getResponse().getBody());

            // Only 500, 403, 405 and 400 are handled; any other status is silent.
            if (retrofitError.getResponse().getStatus() == 500) {
                AppUtils.showErrorSnackbar(travelsFragment.getActivity(), travelsFragment.getResources().getString(R.string.server_error));
            } else if (retrofitError.getResponse().getStatus() == 403) {
                AppUtils.openWebActivity(travelsFragment.getActivity());
            } else if (retrofitError.getResponse().getStatus() == 405) {
                AppUtils.showErrorSnackbar(travelsFragment.getActivity(), travelsFragment.getString(R.string.cant_travel_if_workday_is_started));
            } else if (retrofitError.getResponse().getStatus() == 400) {
                AppUtils.showErrorSnackbar(travelsFragment.getActivity(), travelsFragment.getString(R.string.cant_save_travel));
            }
        }
        ProgressDialog progressDialog = travelsFragment.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            travelsFragment.progressDialog.dismiss();
        }
    }
}
