/*
 * Shows the no-connection layout and offers two ways out of it: the retry button, which checks
 * connectivity itself, and a NoConnectionReceiver for connectivity broadcasts. The receiver is
 * registered in onResume and unregistered in onPause, so it listens only while the fragment is
 * resumed. The two calls must stay paired, because unregistering a receiver that is not registered
 * throws.
 */
package es.brirarix.oclock.ui.fragments;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;

import unnamed.AppUtils;
import unnamed.NoConnectionReceiver;

/**
 * Shown without a network. Retry, or the network coming back while it is resumed, leads home.
 */
public class FragmentNoConnection extends Fragment {

    @BindView(R.id.button_retry)
    public Button mBtnRetry;

    public NoConnectionReceiver noConnectionReceiver = new NoConnectionReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_no_connection, null);
        // Binding has to follow inflation so that mBtnRetry and the retry click handler attach to
        // this view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(noConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(noConnectionReceiver);
    }

    @OnClick(R.id.button_retry)
    public void retryConnection(View view) {
        // Disables the button for half a second before anything else, so rapid taps cannot start
        // several navigations.
        AppUtils.ClickDebounce.debounce(view);
        // While still offline nothing happens, and the button enables itself again once the
        // debounce delay ends.
        if (AppUtils.isNetworkAvailable(getContext())) {
            ((MainActivity) getActivity()).goHome(null);
        }
    }
}
