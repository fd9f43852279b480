/*
 * A broadcast receiver tied to one FragmentNoConnection. On each broadcast it checks connectivity
 * and, once the network is available, sends the hosting MainActivity home.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.fragments.FragmentNoConnection;

public class NoConnectionReceiver extends BroadcastReceiver {
    public final FragmentNoConnection fragment;

    public NoConnectionReceiver(FragmentNoConnection fragmentNoConnection) {
        this.fragment = fragmentNoConnection;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This assumes the fragment is still attached to a MainActivity. Otherwise the cast or the
        // activity lookup fails.
        if (AppUtils.isNetworkAvailable(this.fragment.getContext())) {
            ((MainActivity) this.fragment.getActivity()).goHome(null);
        }
    }
}
