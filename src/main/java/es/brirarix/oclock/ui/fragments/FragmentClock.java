/*
 * Drives the workday clock screen. When its view is created it binds the layout, labels the
 * working date from a stored preference or from today, and asks the server for a summary if a
 * session exists and the network is up. applyWorkingDayData reads a JSON response string into the
 * shared string fields, restarts a one-second clock from the server time, and switches panels on
 * the "status" value. That same status decides whether tapping the control opens the start dialog
 * or the finish dialog. startWorkingDay sends the start request, and onClockError restores the
 * dialog button and routes HTTP failures. Static accessors let separate listener and callback
 * classes reach this fragment's session and methods.
 */
package es.brirarix.oclock.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.activities.MainActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CancelFinishListener;
import unnamed.CancelStartListener;
import unnamed.ConnectivityReceiver;
import unnamed.DateFormatter;
import unnamed.FinishClickListener;
import unnamed.HoursTextWatcher;
import unnamed.MinutesTextWatcher;
import unnamed.PreferenceStore;
import unnamed.RecordStore;
import unnamed.SessionHelper;
import unnamed.StartCallback;
import unnamed.StartClickListener;
import unnamed.SummaryCallback;
import unnamed.TextFormatter;
import unnamed.UiUpdateRunnable;

public class FragmentClock extends Fragment {
	
	/**
	 * Request code that onActivityResult matches against. It is static but not final.
	 */
	public static int REQUEST_WORKING_DAY=1000;
	/**
	 * Preference key for the date part of the server's "now" value. applyWorkingDayData writes it,
	 * and the date labels read it whenever a view is built or refreshed.
	 */
	public static final String PREF_DATE_WORKING_DATE = "pref_date_working_date";
	/**
	 * Registered in onResume and unregistered in onPause, so it only receives connectivity
	 * broadcasts while the fragment is resumed.
	 */
	public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	@BindView(R.id.layout_info_workday_started)
	public LinearLayout mLayoutInfoControlWorkingDay;
	@BindView(R.id.layout_control_workingday)
	public LinearLayout mLayoutControlWorkingDay;
	@BindView(R.id.layout_resumee_started_at_workday)
	public LinearLayout mLayoutStartedAtLastWorkday;
	@BindView(R.id.layout_resumee_finished_at_workday)
	public LinearLayout mLayoutFinishedAtLastWorkday;
	@BindView(R.id.layout_workday_finished)
	public LinearLayout mLayoutWorkDayFinished;
	@BindView(R.id.layout_day_travel)
	public LinearLayout mLayoutWorkDayTravel;
	@BindView(R.id.text_workday_started_at)
	public TextView mTextWorkDayStartedAt;
	@BindView(com.airbnb.lottie.R.id.scrollView)
	public NestedScrollView mScrollView;
	@BindView(R.id.text_date_day)
	public TextView mTextDateDay;
	@BindView(R.id.text_date_day_last_workday)
	public TextView mTextDateDayLastWorkday;
	@BindView(R.id.text_date_day_week)
	public TextView mTextDateDayWeek;
	@BindView(R.id.text_date_day_week_last_workday)
	public TextView mTextDateDayWeekLastWorkday;
	@BindView(R.id.image_status_workingday)
	public ImageView mImageStatusWorkingDay;
	@BindView(R.id.text_status)
	public TextView mTextStatusWorkingDay;
	@BindView(R.id.text_hour_server)
	public TextView mTextHourServer;
	@BindView(R.id.text_resumee_workday_started_at)
	public TextView mTextResumeeWorkDayStartedAt;
	@BindView(R.id.text_resumee_workday_finished_at)
	public TextView mTextResumeeWorkDayFinishedAt;
	@BindView(R.id.text_time_effective_hour)
	public TextView mTextTimeEffectiveHour;
	@BindView(R.id.text_time_effective_minutes)
	public TextView mTextTimeEffectiveMinutes;
	@BindView(R.id.label_h)
	public TextView mLabelH;
	@BindView(R.id.label_mins)
	public TextView mLabelMin;
	@BindView(R.id.label_y)
	public TextView mLabelY;
	@BindView(R.id.label_afternoon_include_summary)
	public TextView mLabelIncludeAfternoonSummary;
	
	
	
	@BindView(R.id.text_origin_travel)
	public TextView mTextOriginTravel;
	@BindView(R.id.text_destiny_travel)
	public TextView mTextDestinyTravel;
	@BindView(R.id.text_description_travel)
	public TextView mTextNotesTravel;
	
	/**
	 * Filled from the response's "result" object by applyWorkingDayData. clockWorkingDay reads
	 * status, and only "waiting" or "started" open a dialog there.
	 */
	public String serverNow;
	public String status;
	public String startAt;
	public String endAt;
	public String scheduleCurrent;
	public String scheduleStartAt;
	public String scheduleFlexAfter;
	
	/**
	 * Assigned only when the response carries an "afternoon" object. Otherwise they keep whatever
	 * an earlier response set, or stay null.
	 */
	public String afternoonIncluded;
	public String afternoonMax;
	public String afternoonCompleted;
	
	/**
	 * Rewritten on every clock tick. serverTimeMillis stays 0 until the first tick runs.
	 */
	public Calendar calendar;
	public Date serverDate;
	public long serverTimeMillis=0;
	
	/**
	 * Created once in onCreateView. startWorkingDay shows it and onClockError dismisses it.
	 */
	public ProgressDialog progressDialog;
	
	/**
	 * Set true in onCreateView only after binding and date labelling have finished.
	 */
	public boolean viewReady;
	/**
	 * Loaded by refreshDates. While it is null, loadSummary returns without sending anything.
	 */
	public RecordStore session;
	/**
	 * Holds the running one-second clock so it can be disposed on restart or destroy.
	 */
	public Disposable timerSubscription;
	
	// Accessors used by the listeners and callbacks
	public static RecordStore getSession(FragmentClock clock) {
		return clock.session;
	}
	
	public static void requestStartWorkingDay(FragmentClock clock, Dialog dialog, Activity activity, Button button) {
		clock.startWorkingDay(dialog, activity, button);
	}
	
	public static void dispatchClockError(FragmentClock clock, Dialog dialog, Button button, RetrofitError error) {
		clock.onClockError(dialog, button, error);
	}
	
	public static void requestSummary(FragmentClock clock) {
		clock.loadSummary();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Mirrors the registration in onResume, so every pause removes the receiver that the last
		// resume added.
		if(connectivityReceiver != null)
			getActivity().unregisterReceiver(connectivityReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The cast assumes the host activity is MainActivity. The user is reloaded on every
		// resume.
		if(getActivity() != null){
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	        getActivity().registerReceiver(connectivityReceiver, filter);
	        
	        ((MainActivity) getActivity()).loadUser();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Disposing stops the ticks that would otherwise keep posting UI updates. Nulling the
		// field lets startClockTimer treat the clock as not running.
		if(timerSubscription != null) {
			timerSubscription.dispose();
			timerSubscription = null;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only this request code combined with a result code of exactly 1 is handed to
		// SessionHelper.
		if (requestCode == REQUEST_WORKING_DAY && resultCode == 1) {
			SessionHelper.handleResult(getContext());
		}
	}
	
	@OnClick(R.id.layout_control_workingday)
	public void clockWorkingDay(View v) {
		
		// The debounce runs before the status check, so every tap is debounced, including taps
		// that open nothing.
		AppUtils.ClickDebounce.debounce(v);
		
		// "finished", "reported" or any other status opens no dialog.
		if(!status.equals("")){
			if(status.equals("waiting"))
				showStartDialog(getActivity(), getContext());
			else if(status.equals("started"))
				showFinishDialog(getActivity(), getContext());
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters from the container are not applied.
		View rootView = inflater.inflate(R.layout.fragment_clock, null);
		// Binding must come before refreshDates, which writes into the bound text views.
		ButterKnife.bind(this, rootView);
		
		progressDialog = new ProgressDialog(getActivity());
		
		// Also loads the session, which loadSummary below needs in order to send anything.
		refreshDates();
		
		viewReady = true;
		
		// Same labelling as refreshDates. A stored date gets " 00:00:00" appended so that midnight
		// of that day is parsed, and an empty value falls back to the current time.
		String working_date = PreferenceStore.getString(getContext(), PREF_DATE_WORKING_DATE, "");
		
		if (working_date.equals("")) {
			mTextDateDayWeek.setText(TextFormatter.format(DateFormatter.formatDayOfWeek(System.currentTimeMillis(),false)));
			mTextDateDay.setText(TextFormatter.format(DateFormatter.formatDay(System.currentTimeMillis(),false)));
		}
		else {
			mTextDateDayWeek.setText(TextFormatter.format(DateFormatter.formatDayOfWeek(DateFormatter.parseMillis(working_date+" 00:00:00"),false)));
			mTextDateDay.setText(TextFormatter.format(DateFormatter.formatDay(DateFormatter.parseMillis(working_date+" 00:00:00"),false)));
		}
		
		// The loading indicator is shown before the request. The failure paths in loadSummary and
		// applyWorkingDayData hide it again.
		if(isAdded() && getActivity() !=null){
			((MainActivity) getActivity()).showLoading();
			loadSummary();
		}
		
		return rootView;
	}
	
	public final void loadSummary() {
		
		// A missing session, or a fragment that is not attached, ends the call silently.
		if (session==null || !isAdded() || getActivity()==null)
			return;
		
		if (AppUtils.isNetworkAvailable(getContext())) {
			// The only parameter sent is the app language. The session token is passed separately.
			HashMap<String, String> params = new HashMap<>();
			params.put("language", AppUtils.getLanguage());
			ApiClient.getService(getContext()).getSummary(session.getToken(), params,
					new SummaryCallback(this));
		}
		else {
			// Offline: hide the loading indicator and show the no-connection state instead of
			// requesting.
			if(isAdded() && getActivity() !=null)
				((MainActivity) getActivity()).hideLoading();

			if(getActivity() != null)
				((MainActivity) getActivity()).showNoConnection();
		}
	}
	
	public final void refreshDates() {
		// The session is re-read on each call, so a changed stored user takes effect here.
		session = AppUtils.loadUser(getContext());
		
		// Comprobación de fecha en modo offline
		String working_datetime = PreferenceStore.getString(getContext(), PREF_DATE_WORKING_DATE, "");
		// Empty means no server date has been stored yet, so today's date is shown.
		if (working_datetime.equals("")) {
			mTextDateDayWeek.setText(TextFormatter.format(DateFormatter.formatDayOfWeek(System.currentTimeMillis(),false)));
			mTextDateDay.setText(TextFormatter.format(DateFormatter.formatDay(System.currentTimeMillis(),false)));
		}
		else {
			mTextDateDayWeek.setText(TextFormatter.format(DateFormatter.formatDayOfWeek(DateFormatter.parseMillis(working_datetime+" 00:00:00"),false)));
			mTextDateDay.setText(TextFormatter.format(DateFormatter.formatDay(DateFormatter.parseMillis(working_datetime+" 00:00:00"),false)));
		}
	}
	
	public void showFinishDialog(Activity activity, final Context mContext) {
		
		// Not cancelable, so only the dialog's own buttons can close it.
		final Dialog dialogFinishWorkday = new Dialog(activity);
        dialogFinishWorkday.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFinishWorkday.setCancelable(false);
        dialogFinishWorkday.setContentView(R.layout.dialog_finish_workday);
		
		LinearLayout content = dialogFinishWorkday.findViewById(R.id.content);
		TextView title = dialogFinishWorkday.findViewById(R.id.title_dialog);
		title.setText(TextFormatter.format(getString(R.string.finalizar_jornada)));
		EditText editHours = dialogFinishWorkday.findViewById(R.id.edittext_hours);
		// Each watcher receives this fragment and the field it watches.
		editHours.addTextChangedListener(new HoursTextWatcher(this, editHours));
		EditText editMinutes = dialogFinishWorkday.findViewById(R.id.editext_minutes);
		editMinutes.addTextChangedListener(new MinutesTextWatcher(this, editMinutes));
		final TextView errorTime = dialogFinishWorkday.findViewById(R.id.label_error_info);
		
		final LinearLayout layoutIncludeAfternoonsCheckbox = dialogFinishWorkday.findViewById(R.id.layout_include_afternoons);
		CheckBox chbIncludeAfternoons = dialogFinishWorkday.findViewById(R.id.chb_complete_day);
		
		// The afternoon checkbox is shown and enabled only when the session's afternoon flag is
		// "1". Otherwise the layout's own visibility is left as it is.
		if (session!=null && session.getAfternoon().equals("1")) {
			layoutIncludeAfternoonsCheckbox.setVisibility(View.VISIBLE);
			chbIncludeAfternoons.setEnabled(true);
			chbIncludeAfternoons.setAlpha(1.0f);
		}
		
		Button buttonCancel = dialogFinishWorkday.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new CancelFinishListener(this, dialogFinishWorkday));

		Button buttonSend = dialogFinishWorkday.findViewById(R.id.button_send);
		// The send listener receives the inputs, the error label, the button, the checkbox and the
		// dialog, and this fragment itself holds no finish logic.
		buttonSend.setOnClickListener(new FinishClickListener(this, editHours, editMinutes, errorTime, buttonSend, chbIncludeAfternoons, dialogFinishWorkday));
		
		dialogFinishWorkday.show();
	}
	
	public void showStartDialog(Activity activity, final Context mContext) {
		
		// Not cancelable. The cancel and yes listeners each get the dialog so they can close it.
		final Dialog dialogStartingWorkday = new Dialog(activity);
        dialogStartingWorkday.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogStartingWorkday.setCancelable(false);
        dialogStartingWorkday.setContentView(R.layout.dialog_start_workingday);
		
		LinearLayout content = dialogStartingWorkday.findViewById(R.id.content);
		
		Button buttonCancel = dialogStartingWorkday.findViewById(R.id.button_cancel);
		buttonCancel.setOnClickListener(new CancelStartListener(this, dialogStartingWorkday));
		
		Button buttonYes = dialogStartingWorkday.findViewById(R.id.button_yes);
		// The activity is passed through. requestStartWorkingDay is the static route into
		// startWorkingDay.
		buttonYes.setOnClickListener(new StartClickListener(this, buttonYes, dialogStartingWorkday, activity));
		
		
		dialogStartingWorkday.show();
	}
	
	public final void startWorkingDay(Dialog dialog, Activity activity, Button buttonStart) {
		
		// Online: show progress, then disable and dim the start button to half opacity so it
		// cannot be pressed again while the request is pending. onClockError restores it.
		if (AppUtils.isNetworkAvailable(getContext())) {
			progressDialog.setMessage(getString(R.string.starting_working_day));
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			HashMap<String, String> params = new HashMap<>();
			params.put("language", AppUtils.getLanguage());
			buttonStart.setEnabled(false);
			buttonStart.setAlpha(0.5f);

			// Uses session's token, so session must be loaded by this point. The callback receives
			// the params, button and dialog.
			ApiClient.getService(getContext()).start(session.getToken(), params,  new StartCallback(this, params, buttonStart, dialog));
		}
		else {
			// Offline: the button is restored and the dialog closed before the no-connection state
			// is shown.
			buttonStart.setEnabled(true);
        	buttonStart.setAlpha(1.0f);
			dialog.dismiss();

			if(getActivity() != null)
				((MainActivity) getActivity()).showNoConnection();
		}
	}
	
	
	/**
	 * The required keys are read with getString, so a missing key throws JSONException. Any
	 * preference and fields written before that key keep their new values.
	 */
	public void applyWorkingDayData(String response) {
		try {
			JSONObject json = new JSONObject(response);
			JSONObject responseResult = json.getJSONObject("result");
			
			// optString yields an empty string when "now" is absent, and that empty value is
			// stored as given.
			PreferenceStore.putString(getContext(), PREF_DATE_WORKING_DATE, DateFormatter.extractDate(responseResult.optString("now")));
			
			serverNow = responseResult.getString("now");
			status = responseResult.getString("status");
			startAt = responseResult.getString("start_at");
			endAt = responseResult.getString("end_at");
			scheduleCurrent = responseResult.getString("schedule_current");
			scheduleStartAt = responseResult.getString("schedule_start_at");
			scheduleFlexAfter = responseResult.getString("schedule_flex_after");
			// optString gives an empty string when the key is absent, so the automatic check below
			// is then false.
			String automaticClockIn = responseResult.optString("automatic_clock_in");
			
			// Datos derivados del resumen de tarde
			JSONObject jsonAfternoon = responseResult.optJSONObject("afternoon");
			if (jsonAfternoon!=null) {
				afternoonIncluded = jsonAfternoon.optString("included");
				afternoonMax = jsonAfternoon.optString("max");
				afternoonCompleted = jsonAfternoon.optString("completed");
			}
			
			mTextHourServer.setText(DateFormatter.formatTime(serverNow));
			
			// Each response restarts the clock from the server's "now", replacing any earlier
			// clock.
			startClockTimer(serverNow);
			// Statuses other than these three leave the panels as they were.
			switch (status) {
				case "finished":
					mLayoutInfoControlWorkingDay.setVisibility(View.GONE);
					((MainActivity) getActivity()).setTravelsEnabled(false);
					// Si tiene viaje, se muestra el viaje y no el panel de resumen
					JSONObject jsonTrip = responseResult.optJSONObject("trip");
					// With a trip, the trip panel replaces both the control and the summary
					// panels.
					if (jsonTrip!=null) { // Si tiene viaje
						mLayoutControlWorkingDay.setVisibility(View.GONE);
						mLayoutWorkDayFinished.setVisibility(View.GONE);
						mLayoutWorkDayTravel.setVisibility(View.VISIBLE);
	
						mTextOriginTravel.setText(jsonTrip.optString("from"));
						mTextDestinyTravel.setText(jsonTrip.optString("to"));
						mTextNotesTravel.setText(jsonTrip.optString("notes"));
					}
					else { // Resumen de la jornada
						mLayoutControlWorkingDay.setVisibility(View.GONE);
						mLayoutWorkDayFinished.setVisibility(View.VISIBLE);
						mLayoutWorkDayTravel.setVisibility(View.GONE);
						
						mTextDateDayWeekLastWorkday.setText(TextFormatter.format(DateFormatter.formatDayOfWeek(DateFormatter.parseMillis(serverNow), false)));
						mTextDateDayLastWorkday.setText(TextFormatter.format(DateFormatter.formatDay(DateFormatter.parseMillis(serverNow), false)));
						mTextResumeeWorkDayStartedAt.setText(DateFormatter.formatTime(startAt));
						mTextResumeeWorkDayFinishedAt.setText(DateFormatter.formatTime(endAt));
						
						// Expected as "H:M" text. For example "00:45" shows 45 with only the
						// minutes label, "08:00" shows 08 with only the hours label, and "07:30"
						// shows both values joined by the "y" label. "00:00" takes the first
						// branch and shows "00" minutes.
						String hoursDayEvening = responseResult.optString("hours");
						String[] hoursNeedle = hoursDayEvening.split(":");
						
						if (hoursNeedle[0].equals("00")) {
							mTextTimeEffectiveMinutes.setVisibility(View.VISIBLE);
							mTextTimeEffectiveHour.setVisibility(View.GONE);
							mLabelH.setVisibility(View.GONE);
							mLabelY.setVisibility(View.GONE);
							mLabelMin.setVisibility(View.VISIBLE);
							mTextTimeEffectiveMinutes.setText(hoursNeedle[1]);
						}
						else if (hoursNeedle[1].equals("00")) {
							mTextTimeEffectiveHour.setVisibility(View.VISIBLE);
							mTextTimeEffectiveMinutes.setVisibility(View.GONE);
							mLabelMin.setVisibility(View.GONE);
							mLabelH.setVisibility(View.VISIBLE);
							mLabelY.setVisibility(View.GONE);
							mTextTimeEffectiveHour.setText(hoursNeedle[0]);
						}
						else {
							mTextTimeEffectiveHour.setVisibility(View.VISIBLE);
							mTextTimeEffectiveMinutes.setVisibility(View.VISIBLE);
							mLabelMin.setVisibility(View.VISIBLE);
							mLabelH.setVisibility(View.VISIBLE);
							mLabelY.setVisibility(View.VISIBLE);
							mTextTimeEffectiveHour.setText(hoursNeedle[0]);
							mTextTimeEffectiveMinutes.setText(hoursNeedle[1]);
						}
						
						// The note is shown only when the stored afternoon "included" value is
						// "1". A null value, possibly left from no earlier afternoon data, hides
						// it.
						if (afternoonIncluded!=null) {
							if (afternoonIncluded.equals("1")) mLabelIncludeAfternoonSummary.setVisibility(View.VISIBLE);
							else mLabelIncludeAfternoonSummary.setVisibility(View.GONE);
						}
						else mLabelIncludeAfternoonSummary.setVisibility(View.GONE);
					}
					// A non-empty "schedule_next" is handed to AppUtils.loadSummary together with
					// the activity and context.
					if (responseResult.optString("schedule_next").equals("") == false) {
						AppUtils.loadSummary(getActivity(), getContext(), responseResult.optString("schedule_next"));
					}
					break;
				case "started":
					// Started: the control switches to stop and the start time is shown. Travels
					// are disabled.
					mLayoutControlWorkingDay.setVisibility(View.VISIBLE);
					mTextStatusWorkingDay.setText(getString(R.string.finalizar_jornada));
					mImageStatusWorkingDay.setImageResource(R.drawable.extralarge_stop_icon);
					mLayoutInfoControlWorkingDay.setVisibility(View.VISIBLE);
					mTextWorkDayStartedAt.setText(DateFormatter.formatTime(startAt));
					mLayoutWorkDayTravel.setVisibility(View.GONE);
					mLayoutWorkDayFinished.setVisibility(View.GONE);
					((MainActivity) getActivity()).setTravelsEnabled(false);
					break;
				case "waiting":
					// Waiting: the control switches to play. The info row is INVISIBLE rather than
					// GONE, so it keeps its space. Travels are enabled.
					mLayoutControlWorkingDay.setVisibility(View.VISIBLE);
					mTextStatusWorkingDay.setText(getString(R.string.iniciar_jornada));
					mImageStatusWorkingDay.setImageResource(R.drawable.extralarge_play_icon);
					mLayoutInfoControlWorkingDay.setVisibility(View.INVISIBLE);
					mLayoutWorkDayTravel.setVisibility(View.GONE);
					mLayoutWorkDayFinished.setVisibility(View.GONE);
					((MainActivity) getActivity()).setTravelsEnabled(true);
					break;
			}
			
			// A reminder is scheduled only when a schedule start exists, the session's alert flag
			// is "1" and the status is not "reported". Every other case cancels it.
			if (!scheduleStartAt.equals("")) {
				if (session!=null && session.getAlertAfterStart().equals("1") && !status.equals("reported")) {
					SessionHelper.scheduleReminder(getContext(), scheduleStartAt, status, serverNow, scheduleFlexAfter);
				}
				else SessionHelper.cancelReminder(getContext());
			}
			else SessionHelper.cancelReminder(getContext());
			
			// Automatic clock-in hides the started-at and finished-at rows of the last workday.
			if (automaticClockIn.equals("1")) {
				mLayoutStartedAtLastWorkday.setVisibility(View.GONE);
				mLayoutFinishedAtLastWorkday.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			// Malformed or incomplete JSON ends with the loading indicator hidden and the summary
			// error shown.
			if(isAdded() && getActivity() !=null)
				((MainActivity) getActivity()).hideLoading();
			
			if(getActivity() != null)
				((MainActivity) getActivity()).showErrorSummary();
		}
	}
	
	public void startClockTimer(final String datetime) {
		
		// Disposing first keeps at most one clock running, so two ticking sources never write the
		// same fields.
		if(timerSubscription != null) {
			timerSubscription.dispose();
			timerSubscription = null;
		}
		
		// interval emits tick 0 at once and then one tick per second, on RxJava's computation
		// scheduler by default. That is why view updates are posted to the UI thread below.
		timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
			
				@Override
				public void accept(Long second) {
					// The tick count is the number of seconds since subscribing. Adding it to the
					// server time gives the current server time without asking the server again.
					// For example, a base of 10:00:00 at tick 5 gives 10:00:05.
					// The base is parsed again from the same string on every tick. Only the added
					// seconds change between ticks.
					serverDate = DateFormatter.parseDate(datetime);
					
					calendar = Calendar.getInstance();
					calendar.setTime(serverDate);
					calendar.add(Calendar.SECOND, second.intValue());
					serverTimeMillis = calendar.getTimeInMillis();
					
					// Ticks that arrive while the fragment is detached update the time fields but
					// post no UI work.
					if (isAdded() && getActivity() != null) {
						getActivity().runOnUiThread(new UiUpdateRunnable(FragmentClock.this));
				    }
				}
			});
	}
	
	public final void onClockError(Dialog dialog, Button button, RetrofitError error) {
		
		// The progress dialog is dismissed only if it is showing and the activity is not
		// destroyed. The button is re-enabled in every case.
		if(getActivity() != null && progressDialog != null && progressDialog.isShowing()){
			if (!getActivity().isDestroyed()) {
				progressDialog.dismiss();
			}
		}
		button.setEnabled(true);
		button.setAlpha(1.0f);
		
		// A response means the server answered with an error status. A null response is handled by
		// the final branch.
		if(error.getResponse() != null){
			String message = AppUtils.readBody(error.getResponse().getBody());
			// 405: the body's "message" is shown in a snackbar. If the body is not JSON or has no
			// message, nothing is shown after the dialog closes.
			if(error.getResponse().getStatus() == 405){
				dialog.dismiss();
				try {
					JSONObject json = new JSONObject(message);
					AppUtils.showSnackbar(getActivity(), json.getString("message"));
				} catch (JSONException e) {
					
				}
				return;
			}else if(error.getResponse().getStatus() == 403){
				dialog.dismiss();

				if(getActivity() != null)
					AppUtils.openWebActivity(getActivity());

				return;
			}
			else {
				// Any other status closes the dialog and shows the summary error, if still
				// attached.
				dialog.dismiss();

				if(getActivity() == null)
					return;

				((MainActivity) getActivity()).showErrorSummary();
			}
		}
		else {
			// No response at all is treated the same as any other status: close the dialog and
			// show the summary error.
			dialog.dismiss();

			if(getActivity() == null)
				return;

			((MainActivity) getActivity()).showErrorSummary();
		}
	}
}
