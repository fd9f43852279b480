/*
 * Butter Knife click listener that forwards each accepted click, along with its view, to
 * FragmentErrorSummary.retrySummary, holding the binding next to the fragment.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentErrorSummary;
import es.brirarix.oclock.ui.fragments.FragmentErrorSummary_ViewBinding;

/**
 * Click listener set by FragmentErrorSummary_ViewBinding: forwards the click to FragmentErrorSummary.retrySummary.
 */
public class RetrySummaryClickListener extends DebouncingOnClickListener {

    public final FragmentErrorSummary_ViewBinding binding;
    public final FragmentErrorSummary target;

    public RetrySummaryClickListener(FragmentErrorSummary_ViewBinding binding, FragmentErrorSummary target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Only clicks that pass DebouncingOnClickListener's debounce arrive here, so quick
        // repeated taps start one retry.
        target.retrySummary(view);
    }
}
