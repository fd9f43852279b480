/*
 * Debounced click handler that forwards the clicked view to MainActivity.goRecord; the base class
 * filters quick repeat taps before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.activities.MainActivity_ViewBinding;

/**
 * Click listener set by MainActivity_ViewBinding: forwards the click to MainActivity.goRecord.
 */
public class RecordClickListener extends DebouncingOnClickListener {

    /**
     * The binding that created this listener, and the main activity that opens the record screen
     * on each accepted click.
     */
    public final MainActivity_ViewBinding binding;
    public final MainActivity target;

    public RecordClickListener(MainActivity_ViewBinding binding, MainActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.goRecord(view);
    }
}
