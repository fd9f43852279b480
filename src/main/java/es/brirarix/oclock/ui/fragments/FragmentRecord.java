/*
 * Lets the user pick a start date and an end date, then requests the daily report for that range
 * from the API service, showing a non-cancelable progress dialog meanwhile. Both date labels open
 * the same DatePickerDialogFragment. dateSelectionMode records which label was tapped, so
 * onDateSelected knows whether to fill startDate or endDate, and picking a new start clears the
 * end. The response goes to a DailyReportCallback built with this fragment. The static accessors
 * give any code that holds a FragmentRecord access to its records list, adapter and
 * includeAfternoon flag. The afternoon summary labels are shown or hidden from the stored user
 * record when the view is created.
 */
package es.brirarix.oclock.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.DateFormatter;
import unnamed.DailyReportCallback;
import unnamed.DatePickerDialogFragment;
import unnamed.Record;
import unnamed.RecordStore;

public class FragmentRecord extends Fragment implements DatePickerDialogFragment.OnDateSetListener {


    @BindView(R.id.text_date_to)
    public TextView mTextDateTo;

    @BindView(R.id.text_date_from)
    public TextView mTextDateFrom;

    @BindView(R.id.rv_resumee)
    public RecyclerView mRecyclerResumee;

    @BindView(R.id.label_total_afternoon_enjoyed)
    public TextView mLabelTotalAfternoonCompleted;


    @BindView(R.id.label_include_afternoon)
    public TextView mLabelIncludeAfternoon;


    @BindView(R.id.label_no_data)
    public TextView mLabelNoData;

    @BindView(R.id.separator)
    public View mViewSeparator;

    @BindView(R.id.layout_header_records)
    public LinearLayout mLayoutHeaderRecords;


    public LinearLayoutManager layoutManager;
    public RecordAdapter adapter;
    public ProgressDialog progressDialog;

    /**
     * Both dates hold the text produced by DateFormatter.toApiDate. An empty string means the date
     * has not been chosen yet, and queryRecords will not send a request until both are set.
     */
    public String startDate ="";
    public String endDate ="";


    /**
     * Emptied before each request. The list object itself is never replaced, so anyone holding it
     * through getRecords keeps the same instance.
     */
    public List<Record> records=new ArrayList<Record>();

    public RecordStore user;



    /**
     * Set to "start" or "end" by the date-label handlers. Any other value, including the initial
     * empty string, makes onDateSelected fill the end date.
     */
    public String dateSelectionMode= "";
    /**
     * True only when the user record has afternoon equal to "1", or an afternoonCompleted value
     * that is neither empty nor "0".
     */
    public boolean includeAfternoon =false;


    /**
     * Stores the adapter on the fragment and returns it, so a caller can assign it and use it in
     * one expression.
     */
    public static RecordAdapter setAdapter(FragmentRecord record, RecordAdapter adapter) {
        record.adapter = adapter;
        return adapter;
    }

    public static List<Record> getRecords(FragmentRecord record) {
        return record.records;
    }

    public static RecordAdapter getAdapter(FragmentRecord record) {
        return record.adapter;
    }

    public static boolean isIncludeAfternoon(FragmentRecord record) {
        return record.includeAfternoon;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v =inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this,v);


        // Created once per view and reused by queryRecords for every request.
        progressDialog =new ProgressDialog(getActivity());

        initViews();

        return v;

    }


    public final void initViews(){


        user = AppUtils.loadUser(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerResumee.setLayoutManager(layoutManager);
        mRecyclerResumee.setNestedScrollingEnabled(false);


        final Calendar  currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);

        String currentYear= String.valueOf(year);



        // With no stored user, neither branch runs, so the labels keep their layout visibility and
        // includeAfternoon stays false.
        if(user!=null) {
             // Example: afternoon "0" with afternoonCompleted "3" shows the labels, while
             // afternoon "0" with afternoonCompleted "" or "0" hides them. The getters are called
             // with equals, so they must not return null.
             if(user.getAfternoon().equals("1") || (!user.getAfternoonCompleted().equals("") && !user.getAfternoonCompleted().equals("0"))) {

                 mLabelTotalAfternoonCompleted.setVisibility(View.VISIBLE);
                 // Any XXX and YYY in the resource text are replaced by the current year and the
                 // completed-afternoon count string, for example "12".
                 mLabelTotalAfternoonCompleted.setText(getResources().getString(R.string.total_de_tardes_registradas_en_xxx_yyy).replace("XXX", currentYear).replace("YYY", user.getAfternoonCompleted()));
                 mLabelIncludeAfternoon.setVisibility(View.VISIBLE);
                 includeAfternoon = true;

             }
            else {

                mLabelTotalAfternoonCompleted.setVisibility(View.GONE);
                mLabelTotalAfternoonCompleted.setText("");
                mLabelIncludeAfternoon.setVisibility(View.GONE);
                includeAfternoon = false;

            }
        }


    }


    @OnClick(R.id.button_querydata)
    public void queryRangeDatesRecord(View view){
                AppUtils.ClickDebounce.debounce(view);
        queryRecords();
    }


    /**
     * The allowed end range depends on the start date. With a start set, the earliest end is the
     * start and the latest is six days later, capped at now. Without a start, the range is the
     * last 14 months up to now.
     */
    @OnClick(R.id.text_date_to)
    public void selectDateEndPermission(View view){

        Calendar primaryCalendar = Calendar.getInstance();
        int mFromYear=primaryCalendar.get(Calendar.YEAR);
        int mFromMonth=primaryCalendar.get(Calendar.MONTH);
        int mFromDay=primaryCalendar.get(Calendar.DAY_OF_MONTH);


        // The picker opens on today's date whatever range is applied to it afterwards.
        DatePickerDialogFragment datePickerDialogFrag = DatePickerDialogFragment.newInstance(this,mFromYear,mFromMonth,mFromDay);
        datePickerDialogFrag.show(getFragmentManager(),"");


        if(!startDate.equals("")){

            //set the min date - startdate
            Calendar minDate = Calendar.getInstance();

            minDate.setTime(DateFormatter.parseApiDate(startDate));
            datePickerDialogFrag.setMinDate(minDate);


            //set 7dias a partir de la minfecha
            minDate.add(Calendar.DAY_OF_YEAR,6);
            //fecha today
            Calendar todayCal = Calendar.getInstance();

            // minDate now holds start plus six days, a seven-day window counting the start day. If
            // that lies after now, the maximum is capped at today. For example, a start eight days
            // ago allows start to start+6, while a start three days ago allows start to today.
            if(minDate.after(todayCal)){
                //set  max today
                datePickerDialogFrag.setMaxDate(todayCal);
            }
            else{
                //set max date= min fecha +6 dias
                datePickerDialogFrag.setMaxDate(minDate);

            }

        }
        else {
            //startdate is empty

            //set max today
            datePickerDialogFrag.setMaxDate(Calendar.getInstance());

            // mydate starts at the current time and is set to primaryCalendar's year, month and
            // day, which are the same date, then moved back 14 months. For example, a day in March
            // gives the same day in January of the previous year.
            GregorianCalendar mydate = new GregorianCalendar();
            mydate.setTime(new Date());
            mydate.set(Calendar.MONTH, primaryCalendar.get(Calendar.MONTH));
            mydate.set(Calendar.DAY_OF_MONTH, primaryCalendar.get(Calendar.DAY_OF_MONTH));
            mydate.set(Calendar.YEAR, primaryCalendar.get(Calendar.YEAR));

            mydate.add(Calendar.MONTH, -14);

            datePickerDialogFrag.setMinDate(mydate);

        }

        // Tells onDateSelected that the next chosen date belongs to the end label.
        dateSelectionMode ="end";

    }



    /**
     * The start picker is always limited to the last 14 months up to now, whatever end date may
     * already be set.
     */
    @OnClick(R.id.text_date_from)
    public void selectDateStartPermission(View view){

        Calendar primaryCalendar = Calendar.getInstance();
        int mFromYear=primaryCalendar.get(Calendar.YEAR);
        int mFromMonth=primaryCalendar.get(Calendar.MONTH);
        int mFromDay=primaryCalendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialogFragment datePickerDialogFrag = DatePickerDialogFragment.newInstance(this,mFromYear,mFromMonth,mFromDay);
        datePickerDialogFrag.show(getFragmentManager(),"");



        //set max today
            datePickerDialogFrag.setMaxDate(Calendar.getInstance());

            GregorianCalendar mydate = new GregorianCalendar();
            mydate.setTime(new Date());
            mydate.set(Calendar.MONTH, primaryCalendar.get(Calendar.MONTH));
            mydate.set(Calendar.DAY_OF_MONTH, primaryCalendar.get(Calendar.DAY_OF_MONTH));
            mydate.set(Calendar.YEAR, primaryCalendar.get(Calendar.YEAR));

            mydate.add(Calendar.MONTH, -14);

            datePickerDialogFrag.setMinDate(mydate);


        // Tells onDateSelected that the next chosen date is a new start, which also resets the
        // end.
        dateSelectionMode ="start";

    }


    @Override
    public void onDateSelected(DatePickerDialogFragment datePickerDialogFragment, int year, int month, int dayOfMonth) {


        // month is zero-based, as in Calendar, hence the +1. The fields are not zero-padded, so
        // month 0 and day 5 give text ending in "-1-5".
        String unformattedFullDate = year + "-" + (month+1) + "-" + dayOfMonth;

        if(dateSelectionMode.equals("start")){
            mTextDateFrom.setText(DateFormatter.toDisplayDate(unformattedFullDate));

            startDate  = DateFormatter.toApiDate(unformattedFullDate);
            // A new start invalidates any earlier end, so the end label shows the select prompt
            // again and endDate is emptied. A query cannot run until a new end is picked.
            mTextDateTo.setText(getResources().getString(R.string.seleccionar));
            endDate  = "";

        }
        else{
            mTextDateTo.setText(DateFormatter.toDisplayDate(unformattedFullDate));

            endDate  = DateFormatter.toApiDate(unformattedFullDate);

        }


    }

    public final void queryRecords(){

        // Without a stored user, the method does nothing at all, not even show an error message.
        if(user!=null) {

            // An end picked before any start is cleared when a start is chosen. So once both dates
            // are set, the end was picked within the start-to-six-days range set in
            // selectDateEndPermission.
            if (!startDate.equals("") && !endDate.equals("")) {

                if (AppUtils.isNetworkAvailable(getContext())) {

                    progressDialog.setMessage(getString(R.string.getting_resumee));
                    progressDialog.setCancelable(false);
                    progressDialog.show();


                    HashMap<String, String> params = new HashMap<>();
                    params.put("language", AppUtils.getLanguage());
                    params.put("start_at", startDate);
                    params.put("end_at", endDate);

                    // Cleared before the call, so rows from the previous range are not mixed with
                    // the new ones.
                    records.clear();


                    // Nothing in this method dismisses the non-cancelable progress dialog, so
                    // dismissing it is left to the code that handles the response.
                    ApiClient.getService(getContext()).getDailyReporrt(user.getToken(), params, new DailyReportCallback(this));

                }
                else {
                    // With no network the dialog is never shown and records keeps its previous
                    // contents.
                    AppUtils.showErrorSnackbar(getActivity(), getResources().getString(R.string.no_internet));
                }
            }
            else{
                AppUtils.showErrorSnackbar(getActivity(), getString(R.string.must_add_from_and_to));

            }

        }


    }





}
