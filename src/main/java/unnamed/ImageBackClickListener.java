/*
 * Debounced click handler for the image detail screen that hands the clicked view to
 * DetailImageActivity.goBack once the base class has filtered rapid repeat taps.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.DetailImageActivity;
import es.brirarix.oclock.ui.activities.DetailImageActivity_ViewBinding;

/**
 * Click listener set by DetailImageActivity_ViewBinding: forwards the click to DetailImageActivity.goBack.
 */
public class ImageBackClickListener extends DebouncingOnClickListener {

    /**
     * The binding that built this listener, and the activity whose goBack runs on each click that
     * gets through.
     */
    public final DetailImageActivity_ViewBinding binding;
    public final DetailImageActivity target;

    public ImageBackClickListener(DetailImageActivity_ViewBinding binding, DetailImageActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.goBack(view);
    }
}
