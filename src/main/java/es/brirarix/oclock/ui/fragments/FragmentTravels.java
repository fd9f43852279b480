/*
 * Collects a trip's origin, destination and reason, and sends them to the server with the stored
 * user's token. onCreateView binds the views, creates the progress dialog and loads the session,
 * and both must exist before the send button is pressed. After validating the input and checking
 * the network, sendWorkDayTravel sends the request through ApiClient, and a TravelsCallback built
 * on this fragment receives the reply. showConfirmationDialog builds the success dialog.
 */
package es.brirarix.oclock.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DismissDialogListener;
import unnamed.RecordStore;
import unnamed.TravelsCallback;

public class FragmentTravels extends Fragment {

    /**
     * Loaded by initSessionManager during onCreateView; supplies the token for each request.
     */
    public RecordStore sessionManager;
    @BindView(R.id.label_info_travels)
    public TextView mLabelInfoTravels;
    @BindView(R.id.edittext_origin)
    public EditText mEditTextOrigin;
    @BindView(R.id.edittext_destiny)
    public EditText mEditTextDestiny;
    @BindView(R.id.edittext_motives)
    public EditText mEditTextMotive;

    /**
     * One dialog reused for every send; created in onCreateView, so a send before the view exists
     * would find it null.
     */
    public ProgressDialog progressDialog;

    /**
     * Static accessor that gives code outside the class the fragment's session.
     */
    public static RecordStore getSessionManager(FragmentTravels travels) {
        return travels.sessionManager;
    }

    public void showConfirmationDialog(String travelDate){

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and touches outside the dialog don't close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirmation);
        LinearLayout rlContent = dialog.findViewById(R.id.content);

        TextView textTitle = dialog.findViewById(R.id.title_dialog);
        textTitle.setText(R.string.travel_added);
        TextView textSubtitle = dialog.findViewById(R.id.subtitle_dialog);
        textSubtitle.setText(R.string.travel_added_succesfully);

        Button buttonOk = dialog.findViewById(R.id.button_accept);
        buttonOk.setOnClickListener(new DismissDialogListener(this, dialog));

        dialog.show();
    }

    @OnClick(R.id.button_send)
    public void sendWorkDayTravel(View v){
        AppUtils.ClickDebounce.debounce(v);
        // Each field is trimmed before the check, so input of only spaces counts as empty and
        // blocks the send.
        if(mEditTextOrigin.getText().toString().trim().isEmpty() || mEditTextDestiny.getText().toString().trim().isEmpty() || mEditTextMotive.getText().toString().trim().isEmpty()){
            AppUtils.showErrorSnackbar(getActivity(), getString(R.string.please_fill_all_fields));
            }
        else {
            if(AppUtils.isNetworkAvailable(getContext())) {
                progressDialog.setMessage(getString(R.string.adding_travel));
                // Non-cancelable, so the user cannot dismiss the dialog while the request is
                // pending.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The body has four keys: language, from, to and notes. The values are trimmed
                // again, so the server receives the same text the check above accepted.
                HashMap<String, String> params = new HashMap<>();
                params.put("language", AppUtils.getLanguage());
                params.put("from", mEditTextOrigin.getText().toString().trim());
                params.put("to", (mEditTextDestiny.getText().toString().trim()));
                params.put("notes", mEditTextMotive.getText().toString().trim());


                ApiClient.getService(getContext()).addTrip(sessionManager.getToken(), params, new TravelsCallback(this));
            }else{
                // When offline, nothing is sent and the fields keep what the user typed.
                AppUtils.showSnackbar(getActivity(), getResources().getString(R.string.no_internet));
            }
        }
    }

    public final void initSessionManager() {
        sessionManager = AppUtils.loadUser(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travels, null);
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getActivity());

        initSessionManager();

        return view;
    }
}
