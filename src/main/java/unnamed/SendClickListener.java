/*
 * Butter Knife click listener that forwards each accepted click, along with its view, to
 * FragmentTravels.sendWorkDayTravel.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentTravels;
import es.brirarix.oclock.ui.fragments.FragmentTravels_ViewBinding;

/**
 * Click listener set by FragmentTravels_ViewBinding: forwards the click to FragmentTravels.sendWorkDayTravel.
 */
public class SendClickListener extends DebouncingOnClickListener {

    public final FragmentTravels_ViewBinding binding;
    public final FragmentTravels target;

    public SendClickListener(FragmentTravels_ViewBinding binding, FragmentTravels target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener lets only one click through per debounce window, so a double
        // tap sends the travel once.
        target.sendWorkDayTravel(view);
    }
}
