/*
 * Handles the Retrofit answer to the records request for a FragmentRecord. On success, the body's
 * result array is parsed into Record objects added to the fragment's list, the empty-state and
 * header views are switched from that list, and a new RecordAdapter is installed. On failure,
 * either the web login opens or an error snackbar shows. Both paths dismiss the progress dialog
 * before checking that the fragment is still attached.
 */
package unnamed;

import android.view.View;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.adapter.RecordAdapter;
import es.brirarix.oclock.ui.fragments.FragmentRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the records query: the days fill the list, or label_no_data shows when there are
 * none. A closed session (403) goes to the web login; other failures show the server's message.
 */
public class DailyReportCallback implements Callback<Response> {

    public final FragmentRecord fragment;

    public DailyReportCallback(FragmentRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response response, Response response2) {
        fragment.progressDialog.dismiss();
        // The dialog is dismissed even when the fragment is detached; a detached fragment stops
        // here because every later step needs its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONArray days = new JSONObject(AppUtils.readBody(response.getBody())).getJSONArray("result");
            // Days parsed before a malformed entry stay in the list, since the catch below only
            // reports the error.
            for (int i = 0; i < days.length(); i++) {
                // Records are added, not replaced, so anything already in the fragment's list is
                // kept.
                FragmentRecord.getRecords(fragment).add(new Record(days.getJSONObject(i)));
            }
        } catch (JSONException e) {
            AppUtils.showErrorSnackbar(fragment.getActivity(), fragment.getString(R.string.server_error));
        }
        // Computed after the catch, so a parse error that leaves the list empty also shows
        // label_no_data.
        boolean empty = FragmentRecord.getRecords(fragment).isEmpty();
        fragment.mLabelNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.mLayoutHeaderRecords.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.mViewSeparator.setVisibility(empty ? View.GONE : View.VISIBLE);
        RecordAdapter adapter = new RecordAdapter(FragmentRecord.getRecords(fragment), fragment.getContext(), fragment.getActivity(), true, FragmentRecord.isIncludeAfternoon(fragment));
        fragment.mRecyclerResumee.setAdapter(FragmentRecord.setAdapter(fragment, adapter));
    }

    @Override
    public void failure(RetrofitError error) {
        fragment.progressDialog.dismiss();
        if (fragment.getActivity() == null) {
            return;
        }
        // A failure with no response falls to the snackbar branch, where readMessage returns the
        // generic server error.
        if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
            AppUtils.openWebActivity(fragment.getActivity());
        } else {
            AppUtils.showErrorSnackbar(fragment.getActivity(), AppUtils.readMessage(fragment.getActivity(), error));
        }
    }
}
