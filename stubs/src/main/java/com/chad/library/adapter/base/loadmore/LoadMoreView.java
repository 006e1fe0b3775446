// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.loadmore.LoadMoreView.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * The footer a BaseQuickAdapter shows while paging: loading, failed (tap to retry) or no more data.
 * The view is built in code, since this stand-in carries no resources.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** When set, the footer disappears once the list has no more data instead of saying so. */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean getLoadMoreEndGone() {
        return mLoadMoreEndGone;
    }

    /** Builds the footer view; the views for the three states are found again through the getters below. */
    public abstract View createView(ViewGroup parent);

    protected abstract View getLoadingView(View root);

    protected abstract View getLoadFailView(View root);

    protected abstract View getLoadEndView(View root);

    /** Shows the part of the footer that matches the current status. */
    public void convert(View root) {
        View loading = getLoadingView(root);
        View fail = getLoadFailView(root);
        // Here all three state views must exist, since setVisibility is called on each with no
        // null check; the library instead lets getLoadEndViewId return 0 to mean the footer has no
        // end view.
        View end = getLoadEndView(root);
        loading.setVisibility(mLoadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        fail.setVisibility(mLoadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        end.setVisibility(mLoadMoreStatus == STATUS_END && !mLoadMoreEndGone ? View.VISIBLE : View.GONE);
    }
}
