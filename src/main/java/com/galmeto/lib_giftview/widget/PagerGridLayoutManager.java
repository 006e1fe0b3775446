/*
 * Keeps the scroll position as a pixel offset along one axis and places every item by arithmetic
 * alone: a position gives its page, row and column, and so a rectangle in a strip of pages, each
 * one usable size long. Layout and every scroll step call fill, which scraps all children and
 * re-adds only those that overlap the window at the current offset. Scrolling is clamped between
 * the first and last page starts. getSnapOffset, findSnapView and findPageStartPosition expose
 * page positions for snapping. notifyPageState compares against the last values sent, so the
 * listener hears only changes.
 */
package com.galmeto.lib_giftview.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out page by page: each page is a grid of rows x columns cells filling the list's
 * inner size, and the pages follow each other along the orientation. Tells the listener how many
 * pages there are and which page is showing once a scroll settles.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    /**
     * Cells per page; 2 rows and 4 columns give 8.
     */
    private final int mOnePageSize;
    private final int mOrientation;

    /**
     * Pixel scroll position within the page strip; onLayoutChildren sets the axis that does not
     * scroll back to 0.
     */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    /**
     * Cell size, recomputed from the usable size on each real layout; 0 until the first one.
     */
    private int mItemWidth = 0;
    private int mItemHeight = 0;

    /**
     * −1 means nothing has been sent yet, so the first notify reports the page count even when it
     * is 0.
     */
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private PageListener mPageListener;

    /**
     * A zero rows or columns value makes mOnePageSize 0, which layout and paging treat as nothing
     * to show.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOnePageSize = rows * columns;
        mOrientation = orientation;
    }

    /**
     * Resetting the last-sent values makes the new listener get the current page count right away,
     * and the current page too when there are pages.
     */
    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        mLastPageCount = -1;
        mLastPageIndex = -1;
        notifyPageState();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The length of one page along the scroll direction. */
    private int getPageLength() {
        return mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
    }

    public int getTotalPageCount() {
        if (mOnePageSize <= 0 || getItemCount() <= 0) return 0;
        // Ceiling division: 10 items with 8 per page gives (10 + 7) / 8 = 2 pages.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    private int getMaxScroll() {
        // The start offset of the last page; 3 pages of 1080 px give 2160, and a single page gives
        // 0.
        return Math.max(0, (getTotalPageCount() - 1) * getPageLength());
    }

    private int getCurrentOffset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    /** The page the list shows most of now. */
    public int getCurrentPageIndex() {
        int pageLength = getPageLength();
        if (pageLength <= 0) return 0;
        // Rounds to the nearest page. With 1080 px pages an offset of 600 gives (600 + 540) / 1080
        // = 1, and 500 gives 0.
        return (getCurrentOffset() + pageLength / 2) / pageLength;
    }

    /**
     * An item's rectangle in the whole strip, before the offset and padding are applied. Example,
     * horizontal, 2 rows, 4 columns, 270 × 200 cells and 1080 px pages: position 13 is page 1,
     * index 5, row 1, column 1, so x = 270 + 1080 = 1350 and y = 200.
     */
    private Rect getItemRect(int position) {
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int row = index / mColumns;
        int column = index % mColumns;
        int x = column * mItemWidth;
        int y = row * mItemHeight;
        if (mOrientation == HORIZONTAL) {
            x += page * getUsableWidth();
        } else {
            y += page * getUsableHeight();
        }
        return new Rect(x, y, x + mItemWidth, y + mItemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items or no cells per page, every view is recycled, the offset is reset and the
        // listener hears 0 pages.
        if (getItemCount() == 0 || mOnePageSize <= 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            notifyPageState();
            return;
        }
        // RecyclerView's pre-layout pass is skipped, so no separate layout is done for predictive
        // item animations.
        if (state.isPreLayout()) return;
        // Integer division leaves the remainder unused: 1080 px over 4 columns is 270, while 1000
        // over 3 is 333 with 1 px spare.
        mItemWidth = getUsableWidth() / mColumns;
        mItemHeight = getUsableHeight() / mRows;
        int maxScroll = getMaxScroll();
        if (mOrientation == HORIZONTAL) {
            // Pulls the offset back when the last page has moved closer, for example after items
            // were removed: 2160 with only 2 pages left becomes 1080.
            mOffsetX = Math.min(mOffsetX, maxScroll);
            mOffsetY = 0;
        } else {
            mOffsetY = Math.min(mOffsetY, maxScroll);
            mOffsetX = 0;
        }
        fill(recycler);
        notifyPageState();
    }

    /** Lays out the cells that the visible window shows, after recycling the others. */
    private void fill(RecyclerView.Recycler recycler) {
        // All children are scrapped first and then fetched again by position; those still visible
        // come back from the attached scrap.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + getUsableWidth(), mOffsetY + getUsableHeight());
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Rect rect = getItemRect(i);
            // Rect.intersects is strict, so a cell that only touches the edge of the window is
            // left out.
            if (!Rect.intersects(visible, rect)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChild(child);
            // The strip position minus the offset gives the place in the window, and the padding
            // then moves it inside the list.
            int left = rect.left - mOffsetX + getPaddingLeft();
            int top = rect.top - mOffsetY + getPaddingTop();
            layoutDecoratedWithMargins(child, left, top, left + mItemWidth, top + mItemHeight);
        }
        // Cells that scrolled out are still scrapped: hand them back for reuse.
        java.util.List<RecyclerView.ViewHolder> scrap = new java.util.ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    private void measureChild(View child) {
        Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Forces the child to exactly the cell size less its decoration insets and margins, so
        // content cannot change the grid. A 270 px cell with 6 px insets on each side measures the
        // child at 258 px.
        int width = mItemWidth - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
        int height = mItemHeight - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
        // Math.max keeps the size from going negative when the insets exceed the cell.
        child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the part that fits within 0 to the maximum scroll is consumed; returning less than
        // asked tells RecyclerView the edge was reached.
        int consumed = clampScroll(mOffsetX, dx);
        // At an edge nothing is laid out again.
        if (consumed == 0) return 0;
        mOffsetX += consumed;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = clampScroll(mOffsetY, dy);
        if (consumed == 0) return 0;
        mOffsetY += consumed;
        fill(recycler);
        return consumed;
    }

    private int clampScroll(int offset, int delta) {
        int target = offset + delta;
        // Example: an offset of 2000, a delta of 300 and a maximum of 2160 give a target of 2160,
        // so 160 is consumed.
        if (target < 0) target = 0;
        if (target > getMaxScroll()) target = getMaxScroll();
        return target - offset;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The page is reported only once a scroll settles, not while dragging; layout reports as
        // well.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageState();
        }
    }

    private void notifyPageState() {
        if (mPageListener == null) return;
        int pageCount = getTotalPageCount();
        if (pageCount != mLastPageCount) {
            mLastPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        // With no pages there is no current page, and mLastPageIndex keeps its old value.
        if (pageCount == 0) return;
        // Keeps the index within 0 to pageCount − 1 even when the offset lies past the last page,
        // as it can before a layout clamps it.
        int pageIndex = Math.min(getCurrentPageIndex(), pageCount - 1);
        if (pageIndex != mLastPageIndex) {
            mLastPageIndex = pageIndex;
            mPageListener.onPageSelect(pageIndex);
        }
    }

    /**
     * The distance from where the list stands to the start of the page that holds [position]:
     * {dx, dy}.
     */
    public int[] getSnapOffset(int position) {
        int[] offset = new int[2];
        // Invalid input gives {0, 0}, meaning no move.
        if (position < 0 || mOnePageSize <= 0) return offset;
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            // For a position on page 2 with 1080 px pages and the list at 1500 px, the result is
            // {660, 0}; a negative value points back.
            offset[0] = page * getUsableWidth() - mOffsetX;
        } else {
            offset[1] = page * getUsableHeight() - mOffsetY;
        }
        return offset;
    }

    /** The first cell of the page the list shows most of, or null if it is not laid out. */
    public View findSnapView() {
        if (getChildCount() == 0) return null;
        // When that page's first cell isn't attached, the first attached child is returned
        // instead, so null comes only from a list with no children.
        int position = getCurrentPageIndex() * mOnePageSize;
        View view = findViewByPosition(position);
        return view != null ? view : getChildAt(0);
    }

    /** The first position of the page next to the current one in the direction of [forward]. */
    public int findPageStartPosition(boolean forward) {
        int pageCount = getTotalPageCount();
        if (pageCount == 0) return RecyclerView.NO_POSITION;
        int pageLength = getPageLength();
        int offset = getCurrentOffset();
        // Before the first layout the page length is 0, and this gives position 0.
        if (pageLength <= 0) return 0;
        // Flooring picks the page whose start is at or before the window. Forward always moves one
        // page on. Backward stays on that page while between pages, and moves back one only when
        // exactly on a page start. With 1080 px pages, offset 1500 gives page 2 forward and page 1
        // backward, and offset 1080 backward gives page 0.
        int page = offset / pageLength;
        if (forward) page++;
        else if (offset % pageLength == 0) page--;
        page = Math.max(0, Math.min(page, pageCount - 1));
        return page * mOnePageSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Only the sign is kept, telling the smooth scroller which way to head; {660, 0} becomes
        // (1, 0).
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount() || mOnePageSize <= 0) return;
        int page = position / mOnePageSize;
        if (mOrientation == HORIZONTAL) {
            // Jumps to the start of the page; the next layout clamps the offset and places the
            // children.
            mOffsetX = page * getUsableWidth();
        } else {
            mOffsetY = page * getUsableHeight();
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) return;
        PagerGridSmoothScroller scroller = new PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // Along the orientation the range is the whole strip, and across it just the visible size;
        // a strip of 3 pages of 1080 px gives 3240.
        return mOrientation == HORIZONTAL ? getTotalPageCount() * getUsableWidth() : getUsableWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getTotalPageCount() * getUsableHeight() : getUsableHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getUsableHeight();
    }
}
