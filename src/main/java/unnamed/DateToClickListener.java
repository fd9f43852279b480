/*
 * Adapts a debounced ButterKnife click to FragmentRecord.selectDateEndPermission.
 * DebouncingOnClickListener filters the click, then doClick passes the clicked view to the
 * fragment.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentRecord;
import es.brirarix.oclock.ui.fragments.FragmentRecord_ViewBinding;

/**
 * Click listener set by FragmentRecord_ViewBinding: forwards the click to FragmentRecord.selectDateEndPermission.
 */
public class DateToClickListener extends DebouncingOnClickListener {

    public final FragmentRecord_ViewBinding binding;
    public final FragmentRecord target;

    public DateToClickListener(FragmentRecord_ViewBinding binding, FragmentRecord target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.selectDateEndPermission(view);
    }
}
