/*
 * Debounced click handler that FragmentClock_ViewBinding installs on a view. The butterknife base
 * class filters repeated clicks and calls doClick only for the ones it accepts.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentClock_ViewBinding;

/**
 * Click listener set by FragmentClock_ViewBinding: forwards the click to FragmentClock.clockWorkingDay.
 */
public class WorkingDayClickListener extends DebouncingOnClickListener {

    public final FragmentClock_ViewBinding binding;
    public final FragmentClock target;

    public WorkingDayClickListener(FragmentClock_ViewBinding binding, FragmentClock target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The fragment receives the clicked view itself, just as it would from a plain onClick
        // handler.
        target.clockWorkingDay(view);
    }
}
