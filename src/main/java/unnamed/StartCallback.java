/*
 * Retrofit callback for starting or finishing the working day. It holds the fragment, the request
 * parameters, and the button and dialog involved in the request.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import es.brirarix.oclock.ui.fragments.FragmentClock;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to starting or finishing the working day: on success the dialogs close and the summary
 * reloads; a failure goes through FragmentClock.onClockError.
 */
public class StartCallback implements Callback<Response> {

    public final FragmentClock fragment;
    public final HashMap<String, String> params;
    public final Button button;
    public final Dialog dialog;

    public StartCallback(FragmentClock fragment, HashMap<String, String> params, Button button, Dialog dialog) {
        this.fragment = fragment;
        this.params = params;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void success(Response response, Response response2) {
        // Dismissed only while showing, so a progress dialog that has already gone is left alone.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // Restores the button to enabled at full opacity.
        button.setEnabled(true);
        button.setAlpha(1.0f);
        dialog.dismiss();
        // Reloads the summary so the clock reflects the new state of the day.
        FragmentClock.requestSummary(fragment);
    }

    @Override
    public void failure(RetrofitError error) {
        // All error handling, including what becomes of the dialog and the button, is left to
        // FragmentClock.dispatchClockError.
        FragmentClock.dispatchClockError(fragment, dialog, button, error);
    }
}
