/*
 * Shows the signed-in user's profile: name, workplace and a vertical list of at most two contacts,
 * a supervisor and an HR contact. Each contact is added only when its id is not an empty string.
 * The user record is reloaded through AppUtils.loadUser on every refresh. refreshProfile runs when
 * the view is created, and again when an activity result arrives with requestCodeUpdate and result
 * code 1. Tapping the third-party label opens the licenses screen after a debounce.
 */
package es.brirarix.oclock.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.adapter.ResponsibleAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RecordStore;
import unnamed.ResponsibleItem;

public class FragmentProfile extends Fragment {

    /**
     * The request code checked in onActivityResult; a result of 1 for this code reloads the
     * profile.
     */
    public static int requestCodeUpdate = 2000;


    @BindView(R.id.recyclerview_responsible)
    public RecyclerView mRecyclerViewResponsible;


    @BindView(R.id.image_user)
    public ImageView mImageUser;

    @BindView(R.id.text_name_user)
    public TextView mTextName;

    @BindView(R.id.text_workcenter_user)
    public TextView mTextWorkCenterName;

    @BindView(R.id.text_afternoon_completed)
    public TextView mTextAfternoonCompleted;

    @BindView(R.id.label_responsible)
    public TextView mLabelResponsibles;





    public RecordStore user;
    public LinearLayoutManager layoutManager;
    public ResponsibleAdapter adapter ;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes, and any result code other than 1 for this one, leave
        // the displayed profile unchanged.
        if(requestCode==requestCodeUpdate){

            if(resultCode==1){
                refreshProfile();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v =inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this,v);


        // Must come after ButterKnife.bind, since refreshProfile writes to the bound text views
        // and the recycler view.
        refreshProfile();

        return v;

    }


    public final void refreshProfile(){

        // When no user is stored, nothing below runs, so the views keep whatever the layout gave
        // them.
        user = AppUtils.loadUser(getContext());

        if(user!=null) {
            mTextName.setText(user.getName() + " " + user.getSurname());
            mTextWorkCenterName.setText(user.getWorkplaceName());

            // The label is hidden only when both ids are empty strings. For example, an empty
            // supervisor id with a set HR id still shows the label, with a one-row list.
            if(user.getSupervisorId().equals("") && user.getHrId().equals(""))
                mLabelResponsibles.setVisibility(View.GONE);
            else
                mLabelResponsibles.setVisibility(View.VISIBLE);

            // Depends on user having just been assigned and checked, because populateResponsibles
            // reads it without a null check.
            populateResponsibles();
        }



    }


    public final void populateResponsibles(){
        // A new layout manager and a new adapter are built on each call, replacing the previous
        // ones. Repeated refreshes therefore rebuild the list rather than adding to it.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewResponsible.setLayoutManager(layoutManager);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        mRecyclerViewResponsible.setNestedScrollingEnabled(false);

        List<ResponsibleItem> responsibles = new ArrayList<>();

        if(!user.getSupervisorId().equals("")) {
            ResponsibleItem primaryResponsible = new ResponsibleItem();
            primaryResponsible.setRole(getString(R.string.responsable));
            primaryResponsible.setName(user.getSupervisorName());
            primaryResponsible.setEmail(user.getSupervisorEmail());
            // The photo URL is a fixed host prefix followed by the image path stored in the user
            // record.
            primaryResponsible.setPhotoUrl("https://timeclock.example" + user.getSupervisorImage());
            responsibles.add(primaryResponsible);
        }


        // The HR entry is added after the supervisor entry, so when both ids are set it is always
        // the second row.
        if(!user.getHrId().equals("")) {
            ResponsibleItem hrResponsible = new ResponsibleItem();
            hrResponsible.setRole(getString(R.string.rh));
            hrResponsible.setName(user.getHrName());
            hrResponsible.setEmail(user.getHrEmail());
            hrResponsible.setPhotoUrl("https://timeclock.example" + user.getHrImage());
            responsibles.add(hrResponsible);
        }



        adapter = new ResponsibleAdapter(responsibles,getContext(), getActivity());
        mRecyclerViewResponsible.setAdapter(adapter);
    }



    @OnClick(R.id.label_third_party)
    public void seeThirdPartyLibraries(View view){
                AppUtils.ClickDebounce.debounce(view);
        AppUtils.showLicenses(getActivity());
    }




}
