/*
 * Callbacks for swipeable items: live drag offsets, each item swiped off screen, and the end of
 * swiping.
 */
package com.galbezo.sub.activity.main.homepage.cardlib;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeCardListener<T> {

    //拖动时回调
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int orientation);
    //滑出屏幕的时回调
    void onSwipedOut(int pos,int orientation);
    //滑动完毕时回调
    void onSwipedClear();

}
