/*
 * Range watcher capped at 59: typing 75 replaces the minutes with 59, while empty or non-numeric
 * text is left as typed.
 */
package unnamed;

import android.widget.EditText;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Keeps the finish dialog's minutes within 0 and 59.
 */
public class MinutesTextWatcher extends RangeTextWatcher {

    public final FragmentClock fragment;

    public MinutesTextWatcher(FragmentClock fragment, EditText field) {
        super(field, 59);
        this.fragment = fragment;
    }
}
