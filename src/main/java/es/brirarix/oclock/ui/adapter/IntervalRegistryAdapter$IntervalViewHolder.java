/*
 * Holds the four views of an interval row: icon, interval text, detail text and notes layout. The
 * @BindView fields are filled by the matching _ViewBinding class; this constructor only passes
 * itemView on.
 */
package es.brirarix.oclock.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brirarix.oclock.R;

public class IntervalRegistryAdapter$IntervalViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.icon_what)
  public ImageView mImageWhat;

  @BindView(R.id.text_interval)
  public TextView mTextInterval;

  @BindView(R.id.text_detail)
  public TextView mTextDetail;

  @BindView(R.id.layout_info_notes)
  public LinearLayout mLayoutInfoNotes;

  protected IntervalRegistryAdapter$IntervalViewHolder(View itemView) {
    super(itemView);
  }
}
