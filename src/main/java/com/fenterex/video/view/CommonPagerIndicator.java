/*
 * Reuses LinePagerIndicator's position math, which fills mLineRect as the pager scrolls, but
 * paints a drawable into that rectangle instead of a line. The drawable width and height accessors
 * store into and read from the parent's line width and height, so the parent's modes size the
 * rectangle.
 */
package com.fenterex.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * A tab indicator drawn with a drawable (e.g. a rounded bar) under the selected title, sliding with
 * the pager as the line indicator does (its modes); drawableWidth wide in MODE_EXACTLY, drawableHeight
 * high, at the bottom.
 */
public class CommonPagerIndicator extends LinePagerIndicator {
    private Drawable mIndicatorDrawable;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a drawable is set and the rectangle has width. super.onDraw is
        // never called, so the plain line never appears.
        if (mIndicatorDrawable == null || mLineRect.right <= mLineRect.left) {
            return;
        }
        // The float edges are truncated to whole pixels for the drawable's bounds.
        mIndicatorDrawable.setBounds((int) mLineRect.left, (int) mLineRect.top, (int) mLineRect.right,
                (int) mLineRect.bottom);
        mIndicatorDrawable.draw(canvas);
    }

    public int getDrawableHeight() {
        // Truncates the parent's float height, so 12.7 reads back as 12.
        return (int) getLineHeight();
    }

    public void setDrawableHeight(int drawableHeight) {
        setLineHeight(drawableHeight);
    }

    public int getDrawableWidth() {
        return (int) getLineWidth();
    }

    public void setDrawableWidth(int drawableWidth) {
        setLineWidth(drawableWidth);
    }

    public Drawable getIndicatorDrawable() {
        return mIndicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }
}
