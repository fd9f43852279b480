/*
 * Wires a FragmentClock to its inflated layout. The constructor looks up each required child view
 * by id in the source view, casts it to the field's widget type and stores it on the target
 * fragment, then registers a click listener on the working-day status image. unbind reverses this:
 * it nulls every field the constructor set and removes the listener. It can run only once per
 * binding, because it clears target first and throws if target is already null. The binding must
 * be created after the layout is inflated and unbound before those views are dropped, so the
 * fragment stops holding them.
 */
package es.brirarix.oclock.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.R;

import unnamed.WorkingDayClickListener;

public class FragmentClock_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and unbind also treats null
   * as the sign that the binding was already cleared.
   */
  public FragmentClock target;

  /**
   * The same view object as target.mImageStatusWorkingDay. It is kept here so unbind can still
   * detach its click listener after the fragment's field has been nulled.
   */
  public View viewImageStatusWorkingDay;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw with the quoted field
   * description if the id is missing or the view has another type. A layout change that drops or
   * retypes one of these ids therefore fails when the binding is created, not later when the field
   * is used.
   */
  public FragmentClock_ViewBinding(final FragmentClock target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTextHourServer = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_hour_server, "field 'mTextHourServer'", TextView.class);
    target.mTextDateDayWeek = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_date_day_week, "field 'mTextDateDayWeek'", TextView.class);
    target.mTextDateDay = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_date_day, "field 'mTextDateDay'", TextView.class);
    target.mLayoutInfoControlWorkingDay = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_info_workday_started, "field 'mLayoutInfoControlWorkingDay'", LinearLayout.class);
    target.mTextWorkDayStartedAt = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_workday_started_at, "field 'mTextWorkDayStartedAt'", TextView.class);
    target.mLayoutControlWorkingDay = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_control_workingday, "field 'mLayoutControlWorkingDay'", LinearLayout.class);
    // The status image is fetched as a plain View first because one instance serves two bindings,
    // as the description string records. It is cast into the ImageView field and it also receives
    // the click handler.
    view = Utils.findRequiredView(source, com.brirarix.oclock.R.id.image_status_workingday, "field 'mImageStatusWorkingDay' and method 'clockWorkingDay'");
    target.mImageStatusWorkingDay = Utils.castView(view, com.brirarix.oclock.R.id.image_status_workingday, "field 'mImageStatusWorkingDay'", ImageView.class);
    viewImageStatusWorkingDay = view;
    // Clicks on the status image go to a WorkingDayClickListener, which is built with both this
    // binding and the fragment.
    view.setOnClickListener(new WorkingDayClickListener(this, target));
    target.mTextStatusWorkingDay = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_status, "field 'mTextStatusWorkingDay'", TextView.class);
    target.mLayoutWorkDayFinished = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_workday_finished, "field 'mLayoutWorkDayFinished'", LinearLayout.class);
    target.mTextResumeeWorkDayStartedAt = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_resumee_workday_started_at, "field 'mTextResumeeWorkDayStartedAt'", TextView.class);
    target.mTextResumeeWorkDayFinishedAt = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_resumee_workday_finished_at, "field 'mTextResumeeWorkDayFinishedAt'", TextView.class);
    target.mTextTimeEffectiveHour = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_time_effective_hour, "field 'mTextTimeEffectiveHour'", TextView.class);
    target.mTextTimeEffectiveMinutes = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_time_effective_minutes, "field 'mTextTimeEffectiveMinutes'", TextView.class);
    target.mTextDateDayWeekLastWorkday = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_date_day_week_last_workday, "field 'mTextDateDayWeekLastWorkday'", TextView.class);
    target.mTextDateDayLastWorkday = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_date_day_last_workday, "field 'mTextDateDayLastWorkday'", TextView.class);
    target.mLabelIncludeAfternoonSummary = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.label_afternoon_include_summary, "field 'mLabelIncludeAfternoonSummary'", TextView.class);
    target.mLabelH = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.label_h, "field 'mLabelH'", TextView.class);
    target.mLabelY = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.label_y, "field 'mLabelY'", TextView.class);
    target.mLabelMin = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.label_mins, "field 'mLabelMin'", TextView.class);
    target.mLayoutWorkDayTravel = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_day_travel, "field 'mLayoutWorkDayTravel'", LinearLayout.class);
    target.mTextOriginTravel = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_origin_travel, "field 'mTextOriginTravel'", TextView.class);
    target.mTextDestinyTravel = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_destiny_travel, "field 'mTextDestinyTravel'", TextView.class);
    target.mTextNotesTravel = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.text_description_travel, "field 'mTextNotesTravel'", TextView.class);
    target.mLayoutStartedAtLastWorkday = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_resumee_started_at_workday, "field 'mLayoutStartedAtLastWorkday'", LinearLayout.class);
    target.mLayoutFinishedAtLastWorkday = Utils.findRequiredViewAsType(source, com.brirarix.oclock.R.id.layout_resumee_finished_at_workday, "field 'mLayoutFinishedAtLastWorkday'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing the field serves two purposes. The rest of unbind
    // can still null the fragment's views, and a second call sees null and throws
    // IllegalStateException.
    FragmentClock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the fragment's references to the view hierarchy. This list
    // must stay in step with the constructor, since any field added there and left out here keeps
    // its view reachable from the fragment.
    target.mScrollView = null;
    target.mTextHourServer = null;
    target.mTextDateDayWeek = null;
    target.mTextDateDay = null;
    target.mLayoutInfoControlWorkingDay = null;
    target.mTextWorkDayStartedAt = null;
    target.mLayoutControlWorkingDay = null;
    target.mImageStatusWorkingDay = null;
    target.mTextStatusWorkingDay = null;
    target.mLayoutWorkDayFinished = null;
    target.mTextResumeeWorkDayStartedAt = null;
    target.mTextResumeeWorkDayFinishedAt = null;
    target.mTextTimeEffectiveHour = null;
    target.mTextTimeEffectiveMinutes = null;
    target.mTextDateDayWeekLastWorkday = null;
    target.mTextDateDayLastWorkday = null;
    target.mLabelIncludeAfternoonSummary = null;
    target.mLabelH = null;
    target.mLabelY = null;
    target.mLabelMin = null;
    target.mLayoutWorkDayTravel = null;
    target.mTextOriginTravel = null;
    target.mTextDestinyTravel = null;
    target.mTextNotesTravel = null;
    target.mLayoutStartedAtLastWorkday = null;
    target.mLayoutFinishedAtLastWorkday = null;

    // The listener is removed through the stored view rather than the fragment field, because
    // target.mImageStatusWorkingDay is already null by this point.
    viewImageStatusWorkingDay.setOnClickListener(null);
    viewImageStatusWorkingDay = null;
  }
}
