/*
 * Scroll listener that shares state with a GravitySnapHelper: it reads and resets the helper's
 * snapped flag, asks the helper for the snapped position, and reports it through the helper's
 * callback.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells GravitySnapHelper's listener the snapped position once a scroll settles on a snap view.
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    public final GravitySnapHelper helper;

    public SnapScrollListener(GravitySnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acts only once scrolling has fully stopped and a snap is flagged; an idle state with no
        // snap reports nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && helper.snapped) {
            int position = helper.findSnapPosition(recyclerView);
            if (position != RecyclerView.NO_POSITION) {
                helper.callback.onSnapPositionChanged(position);
            }
            // Cleared even when no position was found, so a later idle state without a new snap
            // stays silent.
            helper.snapped = false;
        }
    }
}
