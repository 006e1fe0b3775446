/*
 * Snaps a RecyclerView page by page, centring the target child on each axis the layout manager can
 * scroll. The first item resting at the start edge, or the last item resting at the end edge, is
 * left in place and any running scroll is stopped. The RecyclerView kept at attach time supplies
 * adapter positions to the distance check and the context to the snap scroller, whose time per
 * pixel is set here. Orientation helpers are made lazily and cached per axis.
 */
package com.fenterex.video.view;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FixPagerSnapHelper extends PagerSnapHelper {

    private RecyclerView mRecyclerView;

    private OrientationHelper mVerticalHelper, mHorizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Stored before the super call because attaching can already snap the visible view, which
        // reaches distanceToCenter and reads this field. A null argument clears it, and the
        // scroller's target callback checks for that.
        mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the x distance and index 1 the y distance; an axis the layout manager
        // cannot scroll gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Returns child centre minus container centre, so a positive value scrolls forward. Example
     * with clipToPadding: a start of 100 and a size of 400 give a child centre of 300; a
     * start-after-padding of 0 and a total space of 1000 give 500; the result is -200.
     */
    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        // First item at the start or last item at the end: nothing left to snap
        if (helper.getDecoratedStart(targetView) == 0 && mRecyclerView.getChildAdapterPosition(targetView) == 0
                || helper.getDecoratedEnd(targetView) == helper.getEndAfterPadding() && mRecyclerView.getChildAdapterPosition(targetView) == mRecyclerView.getAdapter().getItemCount() - 1
        ) {
            mRecyclerView.stopScroll();
            return 0;
        }

        final int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            // Without clipping, half the container's end offset is taken as its centre.
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    /**
     * Gets a scroller from createScroller, which SnapHelper by default builds through
     * createSnapScroller, and the page from findTargetSnapPosition. It returns false and starts
     * nothing when the layout manager gives no scroll vectors, no scroller exists or no position
     * is found.
     */
    public boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);

        if (smoothScroller == null) {
            return false;
        }

        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    @Nullable
    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                if (mRecyclerView == null) {
                    // The associated RecyclerView has been removed so there is no action to take.
                    return;
                }
                final int[] snapDistances = calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The time comes from the larger of the two distances, and a zero time leaves the
                // action unchanged.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 0.0625, so 1000 px of linear
                // scrolling takes about 62 ms before deceleration is added.
                return (30f / displayMetrics.densityDpi);
            }
        };
    }

    /**
     * Created on first use and then reused, so the helper stays bound to the layout manager of the
     * first call; the horizontal getter below works the same way.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }


}
