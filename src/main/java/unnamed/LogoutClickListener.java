/*
 * Debounced click handler that hands the clicked view to MainActivity.logOut; the
 * DebouncingOnClickListener base filters quick repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.MainActivity_ViewBinding;

/**
 * Click listener set by MainActivity_ViewBinding: forwards the click to MainActivity.logOut.
 */
public class LogoutClickListener extends DebouncingOnClickListener {

    /**
     * The binding that created this listener, and the main activity that performs the logout on
     * each accepted click.
     */
    public final MainActivity_ViewBinding binding;
    public final MainActivity target;

    public LogoutClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.logOut(view);
    }
}
