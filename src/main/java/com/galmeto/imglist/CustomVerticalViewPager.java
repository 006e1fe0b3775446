/*
 * A vertical pager whose paging can be switched off, which also records whether a drag is under
 * way and reports long vertical drags to a listener. With scrollable false, onTouchEvent consumes
 * every event without paging and onInterceptTouchEvent never intercepts, so child views still
 * receive touches. onInterceptTouchEvent keeps the down point in lastX and lastY, and on each move
 * it compares the distance from that point against a 500-pixel vertical threshold. The listener is
 * told the current scrollable flag even while paging is off, and it fires again on every further
 * move past the threshold.
 */
package com.galmeto.imglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CustomVerticalViewPager extends VerticalViewPager {
    private boolean scrollable = true;
    /**
     * Set by a move and cleared only by an up event. A down event leaves it unchanged, and so does
     * any other action.
     */
    private boolean isScrolling = false;

    public CustomVerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不可滑动时直接消费事件，否则记录滑动状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture so the pager never pages, but super is skipped, so no
        // drag is tracked.
        if (!scrollable) {
            return true;
        }
        if (ev.getAction()!=MotionEvent.ACTION_DOWN){
            if (ev.getAction()==MotionEvent.ACTION_MOVE){//滑动中
                isScrolling = true;
            }else if (ev.getAction()==MotionEvent.ACTION_UP){//滑动结束
                isScrolling = false;
            }
        }
        return super.onTouchEvent(ev);
    }

    float lastX;
    float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            lastX = ev.getX();
            lastY = ev.getY();
        }else if (ev.getAction()==MotionEvent.ACTION_MOVE){
            float currentX = ev.getX();
            // Example: down at (100, 200) and move at (130, 800) gives f = 600 and a horizontal
            // distance of 30. Since 600 > 500 and 600 > 30, the listener fires.
            float f = ev.getY() - lastY;
            f = Math.abs(f);
            currentX = currentX - lastX;
            currentX = Math.abs(currentX);
            if (f > 500 && f > currentX && onSlideListener != null) {
                onSlideListener.onVerticalPagerSlide(scrollable);
            }
        }

        // Returning false keeps every gesture with the children. The slide check above still runs
        // first.
        if (scrollable)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    /**
     * 是否能滑动
     */
    public boolean isScrollable() {
        return scrollable;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * 设置可滑动
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    OnSlideListener onSlideListener;

    public void setSlideListener(OnSlideListener onSlideListener){
        this.onSlideListener = onSlideListener;
    }

    public interface OnSlideListener{
        void onVerticalPagerSlide(boolean slideable);
    }
}
