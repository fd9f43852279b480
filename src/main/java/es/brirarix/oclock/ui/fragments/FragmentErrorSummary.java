/*
 * Shows the error screen with a retry button. After a debounce, the button sends the host activity
 * back to its home screen, but only when the network is available; with no connection the tap does
 * nothing.
 */
package es.brirarix.oclock.ui.fragments;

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

public class FragmentErrorSummary extends Fragment {


    @BindView(R.id.button_retry)
    public Button mBtnRetry;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        View v =inflater.inflate(R.layout.fragment_error, null);
        ButterKnife.bind(this,v);




        return v;

    }


    @OnClick(R.id.button_retry)
    public void retrySummary(View view){

                AppUtils.ClickDebounce.debounce(view);
        // The cast requires the fragment to be hosted by MainActivity; in any other host the tap
        // throws ClassCastException.
        if(AppUtils.isNetworkAvailable(getContext())) {
            ((MainActivity) getActivity()).goHome(null);
        }

    }





}
