// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

/** Applied to every SmartRefreshLayout when it is built, to set app-wide defaults. */
public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
