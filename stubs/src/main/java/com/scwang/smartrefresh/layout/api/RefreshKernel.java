// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshKernel.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/** What a header may ask of the layout that hosts it. */
public interface RefreshKernel {
    /**
     * The library's kernel also lets a header move the spinner and set the state.
     */
    @NonNull
    RefreshLayout getRefreshLayout();
}
