/*
 * Retrofit callback for the password-recovery request, which reaches the login screen through the
 * RecoverPasswordClickListener that holds it. Both outcomes dismiss the activity's progress dialog
 * and then show a snackbar: a string resource on success, the text from AppUtils.readMessage on
 * failure.
 */
package unnamed;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.LoginActivity;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the password recovery: a known email closes the dialog with a confirmation; otherwise
 * the server's message shows.
 */
public class RecoverCallback implements Callback<Response> {

    public final RecoverPasswordClickListener listener;

    public RecoverCallback(RecoverPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void success(Response response, Response response2) {
        LoginActivity activity = listener.loginActivity;
        activity.progressDialog.dismiss();
        // Only success closes the listener's recovery dialog; after a failure that dialog is left
        // open.
        listener.dialog.dismiss();
        AppUtils.showSnackbar(activity, activity.getString(R.string.recover_sent));
    }

    @Override
    public void failure(RetrofitError error) {
        LoginActivity activity = listener.loginActivity;
        activity.progressDialog.dismiss();
        AppUtils.showSnackbar(activity, AppUtils.readMessage(activity, error));
    }
}
