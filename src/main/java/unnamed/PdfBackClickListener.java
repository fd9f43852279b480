/*
 * Debounced click handler for the PDF detail screen that forwards the clicked view to
 * DetailPDFActivity.goBack after the base class filters rapid repeat taps.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.activities.DetailPDFActivity;
import es.brirarix.oclock.ui.activities.DetailPDFActivity_ViewBinding;

/**
 * Click listener set by DetailPDFActivity_ViewBinding: forwards the click to DetailPDFActivity.goBack.
 */
public class PdfBackClickListener extends DebouncingOnClickListener {

    /**
     * The binding that built this listener, and the PDF activity whose goBack runs on each
     * accepted click.
     */
    public final DetailPDFActivity_ViewBinding binding;
    public final DetailPDFActivity target;

    public PdfBackClickListener(DetailPDFActivity_ViewBinding binding, DetailPDFActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.goBack(view);
    }
}
