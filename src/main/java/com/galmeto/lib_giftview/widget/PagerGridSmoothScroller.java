/*
 * Smooth scroller for paging grids. When the target item is laid out, it scrolls by the offsets
 * PagerGridLayoutManager gives for that item and decelerates into place. Its speed comes from
 * PagerConfig.
 */
package com.galmeto.lib_giftview.widget;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridSmoothScroller extends LinearSmoothScroller {

    private RecyclerView mRecyclerView;

    public PagerGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        // With no layout manager, or one of another type, the action is left unchanged.
        if (null == layoutManager) {
            return;
        }

        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager pageGridLayoutManager = (PagerGridLayoutManager) layoutManager;
            int[] snapDistances = pageGridLayoutManager.getSnapOffset(mRecyclerView.getChildAdapterPosition(targetView));
            int dx = snapDistances[0];
            int dy = snapDistances[1];
            // The duration is based on the longer of the two axis distances; a zero distance gives
            // no time and no update.
            final int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per inch divided by screen dpi gives milliseconds per pixel; for instance,
        // 60 at 480 dpi gives 0.125.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }
}
