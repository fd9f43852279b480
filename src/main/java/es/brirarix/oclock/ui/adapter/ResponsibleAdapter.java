/*
 * Feeds a RecyclerView with one row per ResponsibleItem, showing photo, name, role and email.
 * onCreateViewHolder inflates the row layout, and the holder fills its view fields through
 * ButterKnife. onBindViewHolder then fills those views from the item at the row's position,
 * loading the photo through ImageLoader or falling back to a bundled drawable. The list is kept by
 * reference, not copied, so the row count always follows its current size. The static accessors
 * return the list, activity and context of a given adapter.
 */
package es.brirarix.oclock.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirarix.oclock.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.EmailClickListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.RecordStore;
import unnamed.ResponsibleItem;

public class ResponsibleAdapter extends RecyclerView.Adapter<ResponsibleAdapter.ResponsibleViewHolder> {

    public List<ResponsibleItem> items;
    public Context context;
    public Activity activity;
    public RecordStore user;

    public ResponsibleAdapter(List<ResponsibleItem> items, Context context, Activity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.user = AppUtils.loadUser(context);
    }

    public static List getItems(ResponsibleAdapter adapter) {
        return adapter.items;
    }

    public static Activity getActivity(ResponsibleAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(ResponsibleAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void onBindViewHolder(ResponsibleViewHolder holder, int position) {

        // An empty photo URL shows the app logo without starting an image request; a null URL
        // throws here because equals is called on it.
        if (items.get(position).getPhotoUrl().equals("")) {
            holder.mImageResponsible.setImageResource(R.drawable.logo);
        } else {
            ImageRequest imageRequest = ImageLoader.getInstance().load(items.get(position).getPhotoUrl());
            imageRequest.placeholder(R.drawable.user_placeholder);
            imageRequest.into(holder.mImageResponsible);
        }

        holder.mTextNameResponsible.setText(items.get(position).getName());
        holder.mTextTypeResponsible.setText(items.get(position).getRole());
        holder.mTextEmailResponsible.setText(items.get(position).getEmail());
        // Both branches set visibility because holders are recycled: a row hidden for an item
        // without email must be shown again when it is rebound to an item that has one. The
        // listener gets this adapter and the position captured at bind time.
        if (!items.get(position).getEmail().equals("")) {
            holder.mTextEmailResponsible.setVisibility(View.VISIBLE);
            holder.mTextEmailResponsible.setOnClickListener(new EmailClickListener(this, position));
        } else holder.mTextEmailResponsible.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ResponsibleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_responsible_profile, parent, false);
        return new ResponsibleViewHolder(v);
    }

    /**
     * Holds the four views of one row; ButterKnife assigns the annotated fields from itemView in
     * the constructor, so they are set before any bind call.
     */
    public static class ResponsibleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_responsible)
        public ImageView mImageResponsible;

        @BindView(R.id.text_name_responsible)
        public TextView mTextNameResponsible;

        @BindView(R.id.text_type_responsible)
        public TextView mTextTypeResponsible;

        @BindView(R.id.text_email_responsible)
        public TextView mTextEmailResponsible;

        public ResponsibleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
