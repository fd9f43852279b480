/*
 * Snaps a RecyclerView driven by a LinearLayoutManager so scrolling settles on an item chosen by a
 * fixed gravity of TOP, BOTTOM, START or END. The snap framework asks findSnapView for the target,
 * and that choice also sets snapped. It then asks calculateDistanceToFinalSnap for the x and y
 * offsets; both are built on the distance and find-view helpers and on lazily cached orientation
 * helpers. attachToRecyclerView sets isRtl and must run before snapping.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GravitySnapHelper
    extends LinearSnapHelper
{
    /**
     * Checked by the constructor, so the default branch in findSnapView is not reached while the
     * field keeps that value.
     */
    public int gravity;
    public boolean snapped;
    /**
     * False unless attachToRecyclerView finds a right-to-left layout for START or END gravity;
     * when true, the distance helpers swap edges.
     */
    public boolean isRtl;

    /**
     * Built from the first layout manager passed in and reused after that.
     */
    public OrientationHelper horizontalHelper;
    public OnSnapPositionChangedListener callback;

    public OrientationHelper verticalHelper;
    /**
     * Added to the RecyclerView on attach only when callback is non-null.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public GravitySnapHelper(int snapGravity, OnSnapPositionChangedListener listener)
    {
        scrollListener = new SnapScrollListener(this);
        // Only Gravity.TOP, BOTTOM, START and END are accepted
        if (snapGravity != Gravity.TOP && snapGravity != Gravity.BOTTOM && snapGravity != Gravity.START && snapGravity != Gravity.END)
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        gravity = snapGravity;
        callback = listener;
    }

    /**
     * In right-to-left mode this hands off to distanceToStart with ignoreRtl true, so that call
     * measures directly and the pair recurses only once. Otherwise the result is the decorated end
     * minus the padded end: 1050 against 1000 gives 50.
     */
    public final int distanceToEnd(View view, OrientationHelper helper, boolean ignoreRtl)
    {
        if (isRtl && !ignoreRtl)
            return distanceToStart(view, helper, true);
        else
            return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /**
     * Mirror of distanceToEnd for the start edge: a decorated start of -30 against a padded start
     * of 0 gives -30.
     */
    public final int distanceToStart(View view, OrientationHelper helper, boolean ignoreRtl)
    {
        if (isRtl && !ignoreRtl)
            return distanceToEnd(view, helper, true);
        else
            return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    /**
     * Returns RecyclerView.NO_POSITION for any layout manager that is not a LinearLayoutManager.
     */
    public final int findSnapPosition(RecyclerView recyclerView)
    {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
        {
            // If no item is fully visible, these calls return NO_POSITION as well.
            if (gravity == Gravity.START || gravity == Gravity.TOP)
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (gravity == Gravity.END || gravity == Gravity.BOTTOM)
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper)
    {
        if (!(layoutManager instanceof LinearLayoutManager))
            return null;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int position = linearLayoutManager.findLastVisibleItemPosition();
        // An empty or not yet laid out list has no visible item, so there is no snap target.
        if (position == RecyclerView.NO_POSITION)
            return null;
        View child = layoutManager.findViewByPosition(position);
        int visibleSize;
        if (isRtl)
            visibleSize = helper.getDecoratedStart(child);
        else
            visibleSize = helper.getTotalSpace() - helper.getDecoratedEnd(child);
        // This is float division, so a zero-size item gives infinity or NaN rather than throwing;
        // NaN fails the 0.5 test.
        float visibleRatio = (float) visibleSize / helper.getDecoratedMeasurement(child);
        boolean atListStart;
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
            atListStart = true;
        else
            atListStart = false;
        // A ratio above one half keeps this item unless item 0 is fully visible. With item 0 fully
        // visible no view is returned, so findSnapView reports no snap. Otherwise the previous
        // item is taken: a ratio of 0.3 at position 7 yields position 6.
        if (visibleRatio > 0.5F && !atListStart)
            return child;
        if (atListStart)
            return null;
        return layoutManager.findViewByPosition(position - 1);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView)
    {
        if (recyclerView != null)
        {
            // Only horizontal gravities follow layout direction, and only on API 17 and later.
            if ((gravity == Gravity.START || gravity == Gravity.END) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                isRtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (callback != null)
                recyclerView.addOnScrollListener(scrollListener);
        }
        // Called after isRtl is set because attaching can trigger an immediate snap that reads it;
        // a null RecyclerView skips setup and only detaches.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view)
    {
        // Index 0 is the horizontal distance and index 1 the vertical; an axis the layout manager
        // cannot scroll stays 0.
        int distances[] = new int[2];
        // START measures with distanceToEnd and every other gravity with distanceToStart; the
        // vertical axis below does the same with TOP.
        if (layoutManager.canScrollHorizontally() && gravity == Gravity.START)
            distances[0] = distanceToEnd(view, getHorizontalHelper(layoutManager), false);
        else
        if (layoutManager.canScrollHorizontally())
            distances[0] = distanceToStart(view, getHorizontalHelper(layoutManager), false);
        else
            distances[0] = 0;
        if (layoutManager.canScrollVertically() && gravity == Gravity.TOP)
            distances[1] = distanceToEnd(view, getVerticalHelper(layoutManager), false);
        else
        if (layoutManager.canScrollVertically())
            distances[1] = distanceToStart(view, getVerticalHelper(layoutManager), false);
        else
            distances[1] = 0;
        return distances;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager)
    {
        if (horizontalHelper == null)
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager)
    {
        if (verticalHelper == null)
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        return verticalHelper;
    }

    public final View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper)
    {
        if (!(layoutManager instanceof LinearLayoutManager))
            return null;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Mirrors findStartView from the first visible item, moving forward rather than back: a
        // ratio of 0.2 at position 4, not at the list end, yields position 5.
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION)
            return null;
        View child = layoutManager.findViewByPosition(position);
        int visibleSize;
        if (isRtl)
            visibleSize = helper.getTotalSpace() - helper.getDecoratedEnd(child);
        else
            visibleSize = helper.getDecoratedStart(child);
        float visibleRatio = (float) visibleSize / helper.getDecoratedMeasurement(child);
        boolean atListEnd;
        // True when the last completely visible item is the last one. In that case no view is
        // returned, so the snap never goes past the item before it.
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)
            atListEnd = true;
        else
            atListEnd = false;
        if (visibleRatio > 0.5F && !atListEnd)
            return child;
        if (atListEnd)
            return null;
        return layoutManager.findViewByPosition(position + 1);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager)
    {
        View view = null;
        if (layoutManager instanceof LinearLayoutManager)
        {
            // TOP and START pick with findEndView, BOTTOM and END with findStartView, each using
            // the helper for its own axis.
            switch (gravity)
            {
            case Gravity.TOP:
                view = findEndView(layoutManager, getVerticalHelper(layoutManager));
                break;
            case Gravity.BOTTOM:
                view = findStartView(layoutManager, getVerticalHelper(layoutManager));
                break;
            case Gravity.START:
                view = findEndView(layoutManager, getHorizontalHelper(layoutManager));
                break;
            case Gravity.END:
                view = findStartView(layoutManager, getHorizontalHelper(layoutManager));
                break;
            default:
                view = null;
                break;
            }
        }
        snapped = view != null;
        return view;
    }

    public interface OnSnapPositionChangedListener
    {

        public abstract void onSnapPositionChanged(int position);
    }

}
