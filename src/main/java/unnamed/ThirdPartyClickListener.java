/*
 * Butter Knife click listener that passes each accepted click on the profile, with its view, to
 * FragmentProfile.seeThirdPartyLibraries.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import es.brirarix.oclock.ui.fragments.FragmentProfile;
import es.brirarix.oclock.ui.fragments.FragmentProfile_ViewBinding;

/**
 * Click listener set by FragmentProfile_ViewBinding: forwards the click to FragmentProfile.seeThirdPartyLibraries.
 */
public class ThirdPartyClickListener extends DebouncingOnClickListener {

    public final FragmentProfile_ViewBinding binding;
    public final FragmentProfile target;

    public ThirdPartyClickListener(FragmentProfile_ViewBinding binding, FragmentProfile target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Reached through DebouncingOnClickListener, which ignores clicks while its debounce is
        // active, so a double tap opens the list once.
        target.seeThirdPartyLibraries(view);
    }
}
