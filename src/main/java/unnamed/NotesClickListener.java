package unnamed;

import android.view.View;

import es.brirarix.oclock.ui.adapter.RecordAdapter;

/**
 * Notes icon of a record row: opens the notes dialog of that row.
 */
public class NotesClickListener implements View.OnClickListener {

    public final RecordAdapter adapter;
    public final int position;

    public NotesClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showInfoDialog(adapter.activity, adapter.records.get(position));
    }
}
