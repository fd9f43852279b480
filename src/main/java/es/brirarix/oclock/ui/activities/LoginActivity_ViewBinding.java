/*
 * Binds LoginActivity's button, two text fields and version label, and attaches click listeners to
 * the login button, the recover-password text and the web login button. Each listener is built
 * from this binding and the activity. unbind clears the four fields and the three listeners, and
 * throws if called twice.
 */
package es.brirarix.oclock.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;

import unnamed.LoginClickListener;
import unnamed.RecoverClickListener;
import unnamed.WebLoginClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View loginView;

  public View recoverView;

  public View loginWebView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // button_login is both a field and a click target. It is found once as a plain View for the
    // listener and then cast to Button for mBtnLogin, and the cast throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mBtnLogin' and method 'goMain'");
    target.mBtnLogin = Utils.castView(view, R.id.button_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    target.mEditUser = Utils.findRequiredViewAsType(source, R.id.edittext_user, "field 'mEditUser'", EditText.class);
    target.mEditCredentials = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'mEditCredentials'", EditText.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.textview_version, "field 'mTextVersion'", TextView.class);
    // view is reused for each click target. Each value is saved in its own field before being
    // overwritten, so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.text_recover_password, "method 'forgotPassword'");
    recoverView = view;
    view.setOnClickListener(new RecoverClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_login_web, "method 'loginWebTest'");
    loginWebView = view;
    view.setOnClickListener(new WebLoginClickListener(this, target));
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLogin = null;
    target.mEditUser = null;
    target.mEditCredentials = null;
    target.mTextVersion = null;

    // Only the three views with listeners are kept and detached; the fields set on target are just
    // nulled.
    loginView.setOnClickListener(null);
    loginView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;
    loginWebView.setOnClickListener(null);
    loginWebView = null;
  }
}
