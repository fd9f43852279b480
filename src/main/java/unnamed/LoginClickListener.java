/*
 * Debounced click handler on the login screen that forwards the clicked view to
 * LoginActivity.goMain; the base class drops rapid repeat taps before calling doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.LoginActivity;
import es.brirarix.oclock.ui.activities.LoginActivity_ViewBinding;

/**
 * Click listener set by LoginActivity_ViewBinding: forwards the click to LoginActivity.goMain.
 */
public class LoginClickListener extends DebouncingOnClickListener {

    /**
     * The binding that created this listener, and the login activity that receives each accepted
     * click.
     */
    public final LoginActivity_ViewBinding binding;
    public final LoginActivity target;

    public LoginClickListener(LoginActivity_ViewBinding binding, LoginActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.goMain(view);
    }
}
