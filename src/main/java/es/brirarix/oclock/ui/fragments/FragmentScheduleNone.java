/*
 * Shows a message passed in as a fragment argument, with a retry button that returns to the home
 * screen once a network is available. Create it with newInstance so the message lives in the
 * arguments bundle. onCreateView then binds the views and copies the message into the label.
 */
package es.brirarix.oclock.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;

import unnamed.AppUtils;

public class FragmentScheduleNone extends Fragment {

    @BindView(R.id.label_info)
    public TextView mTextLabelInfo;
    @BindView(R.id.button_retry)
    public Button mBtnRetry;

    public static final String ARG_MESSAGE = "message";

    public static FragmentScheduleNone newInstance(String message) {
        FragmentScheduleNone fragment = new FragmentScheduleNone();
        Bundle args = new Bundle();
        // The message goes into the arguments instead of a field, so it is still there when the
        // framework recreates the fragment.
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule_none, null);
        ButterKnife.bind(this, v);
        // Without arguments, the label keeps the text from the layout.
        if (getArguments() != null) {
            mTextLabelInfo.setText(getArguments().getString(ARG_MESSAGE));
        }
        return v;
    }

    @OnClick(R.id.button_retry)
    public void checkSummary(View v){
        // While offline, a click does nothing. The host activity must be a MainActivity, or the
        // cast below throws ClassCastException.
        AppUtils.ClickDebounce.debounce(v);
        if (AppUtils.isNetworkAvailable(getContext())) {
            ((MainActivity) getActivity()).goHome(null);
        }
    }
}
