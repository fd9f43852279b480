/*
 * Adapts a debounced ButterKnife click to FragmentScheduleNone.checkSummary.
 * DebouncingOnClickListener decides whether a click counts, then calls doClick, which hands the
 * clicked view to the fragment's handler.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentScheduleNone;
import es.brirarix.oclock.ui.fragments.FragmentScheduleNone_ViewBinding;

/**
 * Click listener set by FragmentScheduleNone_ViewBinding: forwards the click to FragmentScheduleNone.checkSummary.
 */
public class CheckSummaryClickListener extends DebouncingOnClickListener {

    public final FragmentScheduleNone_ViewBinding binding;
    public final FragmentScheduleNone target;

    public CheckSummaryClickListener(FragmentScheduleNone_ViewBinding binding, FragmentScheduleNone target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.checkSummary(view);
    }
}
