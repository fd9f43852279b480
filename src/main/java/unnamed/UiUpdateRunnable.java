package unnamed;

import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Run on the UI thread at each tick of the clock: shows the server's current time.
 */
public class UiUpdateRunnable implements Runnable {

    public final FragmentClock fragment;

    public UiUpdateRunnable(FragmentClock fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mTextHourServer != null) {
            fragment.mTextHourServer.setText(DateFormatter.formatTime(fragment.serverTimeMillis));
        }
    }
}
