package com.fenterex.video.view;

import android.view.View;

/**
 * Callbacks from a paging view. They report the first layout, a page leaving the screen, and a
 * page settling into place.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成执行该方法
     * @param view
     */
    void onInitComplete(View view);
    /**
     * 释放的时候执行该方法
     */
    void onPageRelease(boolean isNext,int position,View view);
    /**
     * 选中的时候执行该方法
     * @param isBottom 是否滑到底部
     */
    void onPageSelected(int position, boolean isBottom,View view);
}
