/*
 * Lists the stored warnings marked as shown, newest first, and lets the user reload the list by
 * swiping or delete all of them. onCreateView binds the views, then setupViews gets the database
 * and wires up the list and the clear control, and then loadWarnings queries and fills the list. A
 * swipe refresh runs loadWarnings again. The database instance is held from the first setupViews
 * until onDestroy closes it.
 */
package es.brirarix.oclock.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.adapter.WarningAdapter;

import java.util.List;

import unnamed.AppUtils;
import unnamed.RestAdapterRegistry;
import unnamed.SortOrder;
import unnamed.Warning;

public class FragmentWarnings extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public WarningAdapter adapter;
    public RestAdapterRegistry database;
    /**
     * The list the adapter displays; the clear handler empties it in place, and each reload
     * replaces it.
     */
    public List<Warning> warnings;

    @BindView(R.id.recyclerview_warnings)
    public RecyclerView mRecyclerViewWarnings;
    @BindView(R.id.label_no_data)
    public TextView mLabelNoData;
    @BindView(R.id.srl_warnings)
    public SwipeRefreshLayout mSwipeLayout;

    @Override
    public void onRefresh() {
        loadWarnings();
    }

    public final void loadWarnings() {
        // Selects only warnings with shown equal to true, sorted by date descending, and copies
        // them out of the database into a list.
        warnings = database.copyFromDatabase(database.where(Warning.class).equalTo("shown", true).and().sort("date", SortOrder.DESCENDING).findAll());
        // Each load builds a new adapter to replace the previous one, rather than updating the old
        // one.
        adapter = new WarningAdapter(warnings);
        mRecyclerViewWarnings.setAdapter(adapter);

        if(warnings.isEmpty()){
            mLabelNoData.setVisibility(View.VISIBLE);
        }else{
            mLabelNoData.setVisibility(View.GONE);
        }

        // Ends the spinner that a swipe started; this is harmless when no refresh is running, as
        // when called from onCreateView.
        mSwipeLayout.setRefreshing(false);
    }

    public final void setupViews() {

        // database must exist before loadWarnings runs, which is why onCreateView calls setupViews
        // first. A recreated view keeps the fragment's one instance, which onDestroy closes.
        if (database == null) database = RestAdapterRegistry.getDefaultInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewWarnings.setLayoutManager(layoutManager);

        mRecyclerViewWarnings.setNestedScrollingEnabled(false);

        //SwipelayoutEvents
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorScheme(R.color.colorPrimary,R.color.dark, R.color.medium);

        if (getActivity() != null){

            // The clear control is looked up in the activity's layout, not the fragment's, so the
            // host activity must contain layout_clear_warnings.
            LinearLayout layout_clear_warnings = getActivity().findViewById(R.id.layout_clear_warnings);

            layout_clear_warnings.setOnClickListener(view -> {
                AppUtils.ClickDebounce.debounce(view);
                // The delete runs in a transaction with the same shown filter as loadWarnings, so
                // only listed warnings are removed. The list and adapter are then emptied to
                // match, without querying again.
                database.beginTransaction();
                database.where(Warning.class).equalTo("shown", true).and().findAll().deleteAll();
                database.commitTransaction();
                warnings.clear();
                adapter.notifyDataSetChanged();
                mLabelNoData.setVisibility(View.VISIBLE);
            });

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warnings, null);
        ButterKnife.bind(this, view);

        setupViews();
        loadWarnings();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance that setupViews obtained.
        database.close();
    }

}
