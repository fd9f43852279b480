package unnamed;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;
import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentScheduleNone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Answer to the working-day summary: the clock shows it. A closed session (403) goes to the web
 * login; a user without a schedule (404) sees FragmentScheduleNone with the server's message; any
 * other failure shows the error-summary screen.
 */
public class SummaryCallback implements Callback<Response> {

    public final FragmentClock fragment;

    public SummaryCallback(FragmentClock fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Response response, Response response2) {
        if (fragment.getActivity() != null) {
            // The loading overlay stays up while the request runs, and goes when the answer comes.
            ((MainActivity) fragment.getActivity()).hideLoading();
            fragment.applyWorkingDayData(AppUtils.readBody(response.getBody()));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        int status = error.getResponse() != null ? error.getResponse().getStatus() : 0;
        if (status == 403) {
            AppUtils.openWebActivity(activity);
        } else if (status == 404) {
            activity.hideLoading();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, FragmentScheduleNone.newInstance(AppUtils.readMessage(activity, error)))
                    .commit();
        } else {
            activity.showErrorSummary();
        }
    }
}
