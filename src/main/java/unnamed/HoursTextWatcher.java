/*
 * Range watcher with a maximum of 23: typing 25 in the hours field turns it into 23, with the
 * caret at the end.
 */
package unnamed;

import android.widget.EditText;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Keeps the finish dialog's hours within 0 and 23.
 */
public class HoursTextWatcher extends RangeTextWatcher {

    public final FragmentClock fragment;

    public HoursTextWatcher(FragmentClock fragment, EditText field) {
        super(field, 23);
        this.fragment = fragment;
    }
}
