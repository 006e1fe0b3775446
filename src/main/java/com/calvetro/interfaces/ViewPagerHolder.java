/*
 * Banner calls onCreateView for each page it builds, adds that view, then calls onBind with the
 * page's position and item.
 */
package com.calvetro.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the view of one banner page.
 */
public interface ViewPagerHolder<T> {

    View onCreateView(Context context);

    void onBind(Context context, int position, T data);
}
