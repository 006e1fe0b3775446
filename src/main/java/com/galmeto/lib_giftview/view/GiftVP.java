/*
 * A ViewPager that, on each new touch, asks its parent not to intercept the gesture. It logs the
 * result of every dispatch, intercept and touch call while returning the ViewPager's own answers
 * unchanged.
 */
package com.galmeto.lib_giftview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.quararen.logger.LogUtil;

public class GiftVP extends ViewPager {
    public GiftVP(Context context) {
        super(context);
    }

    public GiftVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = super.dispatchTouchEvent(ev);
        // Runs after the pager has seen the down event. The request covers the current gesture, so
        // the parent cannot take over the move events that follow.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        LogUtil.d("GiftVP-dispatchTouchEvent--> " + flag);
        return flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = super.onInterceptTouchEvent(ev);
        LogUtil.d("GiftVP-onInterceptTouchEvent--> " + flag);
        return flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = super.onTouchEvent(ev);
        LogUtil.d("GiftVP-onTouchEvent--> " + flag);
        return flag;
    }
}
