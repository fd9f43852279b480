/*
 * Handler for the start dialog's "Yes" button. It holds the fragment, button, dialog and activity
 * that FragmentClock.requestStartWorkingDay needs.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * "Yes" of the start dialog: starts the working day.
 */
public class StartClickListener implements View.OnClickListener {

    public final FragmentClock fragment;
    public final Button button;
    public final Dialog dialog;
    public final Activity activity;

    public StartClickListener(FragmentClock fragment, Button button, Dialog dialog, Activity activity) {
        this.fragment = fragment;
        this.button = button;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A plain OnClickListener with no debounce, so each tap calls requestStartWorkingDay
        // again.
        FragmentClock.requestStartWorkingDay(fragment, dialog, activity, button);
    }
}
