/*
 * Shows a list of Record entries as item_record rows. onBindViewHolder picks one interval text per
 * record by priority, fills the hours column, and sets the visibility of the afternoon and notes
 * markers from the record's flags and afternoonEnabled. Each row's notes layout gets a
 * NotesClickListener built with this adapter and the row position, and showInfoDialog builds the
 * notes dialog for a record. The records list is kept as passed, not copied.
 */
package es.brirarix.oclock.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.AppUtils;
import unnamed.NotesClickListener;
import unnamed.DialogCloseListener;
import unnamed.Record;
import unnamed.RecordStore;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.IntervalViewHolder> {

    public List<Record> records;

    public Context context;

    public Activity activity;

    public boolean morningEnabled;

    //Horario de tarde activado
    public boolean afternoonEnabled;

    public RecordStore recordStore;

    // Constructor para el adaptador
    public RecordAdapter(List<Record> records, Context context, Activity activity, boolean morningEnabled, boolean afternoonEnabled) {
        this.records = records;
        this.context = context;
        this.activity = activity;
        this.morningEnabled = morningEnabled;
        this.afternoonEnabled = afternoonEnabled;
        this.recordStore = AppUtils.loadUser(context);
    }


    // ViewHolder para almacenar las vistas de cada elemento
    public static class IntervalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_date)
        public TextView mTextDate;

        @BindView(R.id.text_interval)
        public TextView mTextInterval;

        @BindView(R.id.text_hours)
        public TextView mTextHours;

        @BindView(R.id.layout_info_notes)
        public LinearLayout mLayoutInfoNotes;

        @BindView(R.id.layout_check_afternoon)
        public LinearLayout mLayoutCheckAfternoon;

        public IntervalViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields, which are null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public IntervalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflar el layout del elemento
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the row's layout params.
        return new IntervalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IntervalViewHolder holder, final int position) {
        // Configurar los datos del elemento en las vistas
        holder.mTextDate.setText(DateFormatter.formatDate(records.get(position).getDate()));

        // Travel wins over every other case: a record with both travel and an incidence shows as
        // travel, with its travel hours.
        if (!records.get(position).getTravel().equals("")) {
            //Viaje con horas
            holder.mTextInterval.setText(R.string.travel);
            holder.mTextHours.setText(AppUtils.formatTime(records.get(position).getTravelHours()));
        } else {
            // Without travel: no incidence and identified collective "1" shows that label;
            // otherwise the start and end hours, or the start hour and " - /" while the end is
            // empty.
            if (records.get(position).getIncidence().equals("")) {
                if (records.get(position).getIdentifiedCollective().equals("1")) {
                    holder.mTextInterval.setText(R.string.identified_collective);
                } else {
                    if (records.get(position).getEndTime().equals("")) {
                        holder.mTextInterval.setText(DateFormatter.formatHour(records.get(position).getStartTime()) + " - /");
                    } else {
                        holder.mTextInterval.setText(DateFormatter.formatHour(records.get(position).getStartTime()) + " - " + DateFormatter.formatHour(records.get(position).getEndTime()));
                    }
                }
            } else {
                holder.mTextInterval.setText(records.get(position).getIncidence().toUpperCase());

                // Type "2" keeps the upper-cased incidence name and type "1" replaces it with the
                // start hour and " - /"; for example, incidence "sick" shows SICK for type "2".
                if (records.get(position).getIncidenceType().equals("2")) {

                } else if (records.get(position).getIncidenceType().equals("1")) {
                    holder.mTextInterval.setText(DateFormatter.formatHour(records.get(position).getStartTime()) + " - /");
                }
            }
            // Every non-travel row shows getHours, whichever branch above set the text.
            holder.mTextHours.setText(AppUtils.formatTime(records.get(position).getHours()));
        }

        //Comprobación de turno de tarde
        if (records.get(position).getAfternoon().equals("1")) {
            if (afternoonEnabled) {
                //Mostrar como checkeado
                holder.mLayoutCheckAfternoon.setVisibility(View.VISIBLE);
            } else {
                //Mostrar el hueco
                holder.mLayoutCheckAfternoon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (afternoonEnabled) {
                holder.mLayoutCheckAfternoon.setVisibility(View.INVISIBLE);
            } else {
                //No mostrar el espacio
                holder.mLayoutCheckAfternoon.setVisibility(View.GONE);
            }
        }

        //Mostrar información notas
        if (records.get(position).getNotes().equals("")) {
            //Mostrar el espacio
            holder.mLayoutInfoNotes.setVisibility(View.INVISIBLE);
        } else {
            // Set in both branches, since a recycled holder would otherwise keep the previous
            // row's visibility.
            holder.mLayoutInfoNotes.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so a recycled holder carries the position of its
        // current row.
        holder.mLayoutInfoNotes.setOnClickListener(new NotesClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Mostrar diálogo notas detalladas
     */
    public void showInfoDialog(Activity activity, Record record) {
        // A new dialog per call; setCancelable(false) keeps back presses and outside touches from
        // closing it, which leaves closing to the button's DialogCloseListener.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_show_info_notes);

        LinearLayout mLayoutContent = dialog.findViewById(R.id.content);
        TextView mTitleDialog = dialog.findViewById(R.id.title_dialog);
        // The title joins the date and the upper-cased incidence with " | "; an empty incidence
        // leaves the title ending in " | ".
        mTitleDialog.setText(DateFormatter.formatDate(record.getDate()) + " | " + record.getIncidence().toUpperCase());

        LinearLayout mLayoutIncidenceCount = dialog.findViewById(R.id.layout_incidence_count);
        TextView mTextIncidenceCountEmp = dialog.findViewById(R.id.text_incidence_count_emp);
        TextView mTextIncidenceCount = dialog.findViewById(R.id.text_incidence_count);

        // The count row shows only when IncidenceCountEmp is non-empty; with "3" and "10" it reads
        // 3 and /10. Otherwise the layout keeps the visibility set in its XML.
        if (!record.getIncidenceCountEmp().equals("")) {
            //Mostrar layout para incidencias
            mLayoutIncidenceCount.setVisibility(View.VISIBLE);
            mTextIncidenceCountEmp.setText(record.getIncidenceCountEmp());
            mTextIncidenceCount.setText("/" + record.getIncidenceCount());
        }


        TextView mTextSubtitle = dialog.findViewById(R.id.subtitle_dialog);
        mTextSubtitle.setText(record.getNotes());

        Button mButtonNo = dialog.findViewById(R.id.button_close);
        mButtonNo.setOnClickListener(new DialogCloseListener(this, dialog));

        dialog.show();
    }
}
