/*
 * Login screen: validates the user and password fields, checks connectivity and sends the
 * credentials plus a stored registration id to ApiClient, whose result goes to
 * LoginResponseCallback. It also opens a dialog for password recovery and a web login screen.
 * onCreate must bind views and create progressDialog before any click handler runs, since goMain
 * and showVersion use them.
 */
package es.brirarix.oclock.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CancelClickListener;
import unnamed.LoginResponseCallback;
import unnamed.PreferenceStore;
import unnamed.RecoverPasswordClickListener;
import unnamed.SessionHelper;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.button_login)
    public Button mBtnLogin;
    @BindView(R.id.edittext_user)
    public EditText mEditUser;
    @BindView(R.id.edittext_password)
    public EditText mEditCredentials;
    @BindView(R.id.textview_version)
    public TextView mTextVersion;

    /**
     * Created in onCreate. goMain shows it, and nothing in this class dismisses it.
     */
    public ProgressDialog progressDialog;

    @OnClick(R.id.button_login)
    public void goMain(View view) {
        AppUtils.ClickDebounce.debounce(view);
        // The user check drops all spaces after trimming, so "  a b " passes as "ab". The password
        // only needs a non-blank trimmed value, so "   " fails and shows the check-fields
        // snackbar.
        if (!mEditUser.getText().toString().trim().replace(" ", "").isEmpty() && !mEditCredentials.getText().toString().trim().isEmpty()) {
            if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                AppUtils.showSnackbar(this, getResources().getString(R.string.no_internet));
            } else {
                progressDialog.setMessage(getString(R.string.login_in));
                // Not cancelable, so the user cannot dismiss the dialog while the request is
                // pending.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The user is sent trimmed but with inner spaces kept, so the example above is
                // sent as "a b". The registration id falls back to "" when none is stored.
                ApiClient.getInstance(getApplicationContext()).loginUserParams(AppUtils.getLanguage(), mEditUser.getText().toString().trim(), mEditCredentials.getText().toString().trim(), PreferenceStore.getString(getApplicationContext(), "registration_id", ""), new LoginResponseCallback(LoginActivity.this));
            }
        } else {
            AppUtils.showSnackbar(this, getResources().getString(R.string.please_check_fields));
        }
    }

    @OnClick(R.id.text_recover_password)
    public void forgotPassword(View view) {
        showRecoverDialog();
    }

    @OnClick(R.id.button_login_web)
    public void loginWebTest(View view) {
        AppUtils.ClickDebounce.debounce(view);
        Intent i = new Intent(this, WebActivity.class);
        startActivity(i);
    }

    public final void showVersion() {
        mTextVersion.setVisibility(View.VISIBLE);
        mTextVersion.setText("v1.21");
    }

    public final void showRecoverDialog() {

        final Dialog dialog = new Dialog(this);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_recover);
        LinearLayout modalBox = dialog.findViewById(R.id.content);

        EditText editEmail = dialog.findViewById(R.id.edittext_email);
        Button btnCancel = dialog.findViewById(R.id.button_cancel);
        Button btnSend = dialog.findViewById(R.id.button_send);

        // Each listener is given the activity and the dialog; the send listener also gets the
        // email field.
        btnCancel.setOnClickListener(new CancelClickListener(this,dialog));

        btnSend.setOnClickListener(new RecoverPasswordClickListener(this, editEmail, dialog));

        dialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        /* Activamos esta flag para seguridad y evitar que el usuario pueda tomar capturas de pantalla */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Binding must follow setContentView because the views come from that layout. showVersion
        // below relies on mTextVersion being bound.
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(this);

        showVersion();
        // Initialised with the application context, not the activity.
        SessionHelper.init(getApplicationContext());

        AppUtils.handleRootedDevice(getApplicationContext(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
