package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirarix.oclock.R;

/**
 * Fragment with an info label and a retry button, both injected by ButterKnife.
 */
public class FragmentScheduleNone extends Fragment {

    @BindView(R.id.label_info)
    public TextView mTextLabelInfo;
    @BindView(R.id.button_retry)
    public Button mBtnRetry;

    @OnClick(R.id.button_retry)
    public void checkSummary(View v){
        throw null;
    }
}
