// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.constant.RefreshState.
package com.scwang.smartrefresh.layout.constant;

/** Where a pull-to-refresh gesture stands, from idle through pulling, refreshing and closing. */
public enum RefreshState {
    /**
     * Pull-down states only; the library adds loading states.
     */
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish
}
