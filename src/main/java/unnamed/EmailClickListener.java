/*
 * Each click reads the item at the stored position from the adapter's list and starts a mailto
 * compose intent from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import es.brirarix.oclock.ui.adapter.ResponsibleAdapter;

/**
 * Email of a profile contact: opens a mail composer addressed to it.
 */
public class EmailClickListener implements View.OnClickListener {

    /**
     * Adapter whose list and activity are read at click time, with the row index fixed when the
     * listener was created.
     */
    public final ResponsibleAdapter adapter;
    public final int position;

    public EmailClickListener(ResponsibleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The lookup happens on click, so the list must still hold an item at this position, and
        // that item must be a ResponsibleItem.
        ResponsibleItem item = (ResponsibleItem) ResponsibleAdapter.getItems(adapter).get(position);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.getEmail(), null));
        ResponsibleAdapter.getActivity(adapter).startActivity(intent);
    }
}
