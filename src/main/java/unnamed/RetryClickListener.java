/*
 * Butter Knife click listener that passes each accepted click, with its view, to
 * ErrorActivity.retrySummary; the binding is kept with the target.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.ErrorActivity;
import es.brirarix.oclock.ui.activities.ErrorActivity_ViewBinding;

/**
 * Click listener set by ErrorActivity_ViewBinding: forwards the click to ErrorActivity.retrySummary.
 */
public class RetryClickListener extends DebouncingOnClickListener {

    public final ErrorActivity_ViewBinding binding;
    public final ErrorActivity target;

    public RetryClickListener(ErrorActivity_ViewBinding binding, ErrorActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reached only through DebouncingOnClickListener, which drops clicks that arrive while its
        // debounce is active.
        target.retrySummary(view);
    }
}
