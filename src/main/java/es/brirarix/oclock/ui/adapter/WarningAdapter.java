/*
 * Feeds a RecyclerView with one row per Warning, showing a date and the warning message.
 * onCreateViewHolder inflates the row, and the holder binds its two TextViews through ButterKnife.
 * onBindViewHolder turns the item's timestamp into a Date with DateFormatter, formats that Date
 * back into display text, and then sets the message. The list is kept by reference, so
 * getItemCount reports its size at call time.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import java.util.Date;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.Warning;

public class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.WarningViewHolder> {

    public List<Warning> items;

    public WarningAdapter(List<Warning> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(WarningViewHolder warningViewHolder, final int position) {

        // Only NumberFormatException is caught; any other exception still propagates.
        try {
            Date date = DateFormatter.parseDate(items.get(position).getTimestamp(), true);
            warningViewHolder.mTextDate.setText(DateFormatter.formatDate(date));
        } catch (NumberFormatException ignored) {
            // an unparsable timestamp shows no date, not the one of the item this recycled row showed
            warningViewHolder.mTextDate.setText("");
        }

        // The message is set outside the try, so it still shows when the timestamp cannot be
        // parsed.
        warningViewHolder.mTextWarningMessage.setText(items.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WarningViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves adding
        // the row to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_warning_notification, viewGroup, false);
        return new WarningViewHolder(v);
    }

    /**
     * Package-private, so only code in this package can name the holder type; ButterKnife fills
     * its fields when it is constructed.
     */
    static class WarningViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_date)
        public TextView mTextDate;
        @BindView(R.id.text_warning)
        public TextView mTextWarningMessage;

        public WarningViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
