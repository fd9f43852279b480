/*
 * Butter Knife click listener that forwards each accepted click on the no-connection screen, along
 * with the view, to FragmentNoConnection.retryConnection.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentNoConnection;
import es.brirarix.oclock.ui.fragments.FragmentNoConnection_ViewBinding;

/**
 * Click listener set by FragmentNoConnection_ViewBinding: forwards the click to FragmentNoConnection.retryConnection.
 */
public class RetryConnectionClickListener extends DebouncingOnClickListener {

    public final FragmentNoConnection_ViewBinding binding;
    public final FragmentNoConnection target;

    public RetryConnectionClickListener(FragmentNoConnection_ViewBinding binding, FragmentNoConnection target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls this only for clicks it does not debounce, so one burst
        // of taps triggers a single retry.
        target.retryConnection(view);
    }
}
