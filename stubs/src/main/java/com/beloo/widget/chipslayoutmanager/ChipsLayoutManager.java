// Stand-in for ChipsLayoutManager: com.beloo.widget.chipslayoutmanager.ChipsLayoutManager.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right, starting a new row when the next item does
 * not fit or the row already holds maxViewsInRow items. Within its row each item is placed vertically
 * by its gravity (the resolver's, else childGravity). Vertical scrolling can be switched off.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int childGravity = Gravity.TOP;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = Math.max(1, max);
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        List<View> row = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        List<Integer> rowX = new ArrayList<>();
        int rowHeight = 0;
        // Binds and lays out every item on each pass, visible or not, where the library fills only
        // the rows on screen.
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child, true);
            int h = getDecoratedMeasuredHeight(child) + margins(child, false);
            // An item that alone is wider than the row still takes a row of its own: with a row of
            // 300, items 200 and 150 make two rows, and a single 400 item overflows its row.
            boolean full = !row.isEmpty() && (x + w > right || row.size() >= maxViewsInRow);
            if (full) {
                placeRow(row, rowPositions, rowX, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
                row.clear();
                rowPositions.clear();
                rowX.clear();
            }
            row.add(child);
            rowPositions.add(i);
            rowX.add(x);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        placeRow(row, rowPositions, rowX, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        // Keeps the scroll position across relayouts, clamped if the content shrank: content 900
        // in a height of 600 allows at most 300.
        scrollOffset = Math.min(scrollOffset, maxScroll);
        if (scrollOffset != 0) offsetChildrenVertical(-scrollOffset);
    }

    private int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private void placeRow(List<View> row, List<Integer> positions, List<Integer> xs, int top, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(positions.get(i)) : childGravity;
            int free = rowHeight - h - lp.topMargin - lp.bottomMargin;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int dy;
            if (vertical == Gravity.CENTER_VERTICAL) {
                dy = free / 2;
            } else if (vertical == Gravity.BOTTOM) {
                dy = free;
            } else {
                dy = 0;
            }
            int x = xs.get(i) + lp.leftMargin;
            int y = top + lp.topMargin + dy;
            layoutDecorated(child, x, y, x + w, y + h);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
