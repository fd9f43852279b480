/*
 * Handles the confirm tap in the password recovery dialog: after a debounce it checks the trimmed
 * email, then network access. Only then does it show a non-cancelable progress dialog and send the
 * recovery request, with RecoverCallback receiving this listener and so the activity, field and
 * dialog it holds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.LoginActivity;

public class RecoverPasswordClickListener
    implements View.OnClickListener
{

    public final LoginActivity loginActivity;
    public final EditText emailField;
    public final Dialog dialog;

    public RecoverPasswordClickListener(LoginActivity activity, EditText emailInput, Dialog recoverDialog)
    {
        loginActivity = activity;
        emailField = emailInput;
        dialog = recoverDialog;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.ClickDebounce.debounce(view);
        // Only emptiness after trimming is tested here, so whitespace-only input counts as empty;
        // the address format is not checked.
        if (!emailField.getText().toString().trim().isEmpty()) {
            if (AppUtils.isNetworkAvailable(loginActivity.getApplicationContext())) {
                loginActivity.progressDialog.setMessage(loginActivity.getString(R.string.processing));
                loginActivity.progressDialog.setCancelable(false);
                loginActivity.progressDialog.show();
                ApiClient.getInstance(loginActivity.getApplicationContext()).recover(emailField.getText().toString().trim(), new RecoverCallback(this));
            } else {
                AppUtils.showSnackbar(loginActivity, loginActivity.getResources().getString(R.string.no_internet));
            }
        } else {
            AppUtils.showSnackbar(loginActivity, loginActivity.getResources().getString(R.string.email_not_valid));
        }
    }
}
