package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;

/**
 * Registered while the clock is resumed: when the network goes, the no-connection screen
 * replaces it.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final FragmentClock fragment;

    public ConnectivityReceiver(FragmentClock fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtils.isNetworkAvailable(context) && fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showNoConnection();
        }
    }
}
