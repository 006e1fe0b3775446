package com.fenterex.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A tab indicator drawn with a drawable (e.g. a rounded bar) under the selected title, sliding with
 * the pager. mode: MODE_MATCH_EDGE as wide as the tab, MODE_WRAP_CONTENT as wide as the title text,
 * MODE_EXACTLY drawableWidth wide and centred; drawableHeight high, at the bottom.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private int mDrawableHeight;
    private int mDrawableWidth;
    private Drawable mIndicatorDrawable;
    private List<PositionData> mPositionDataList;
    private float mLeft;
    private float mRight;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicatorDrawable == null || mRight <= mLeft) {
            return;
        }
        int bottom = getHeight() - getPaddingBottom();
        int top = mDrawableHeight > 0 ? bottom - mDrawableHeight : getPaddingTop();
        mIndicatorDrawable.setBounds((int) mLeft, top, (int) mRight, bottom);
        mIndicatorDrawable.draw(canvas);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData cur = at(position);
        PositionData nxt = at(position + 1);
        mLeft = left(cur) + (left(nxt) - left(cur)) * positionOffset;
        mRight = right(cur) + (right(nxt) - right(cur)) * positionOffset;
        invalidate();
    }

    private PositionData at(int index) {
        int i = Math.max(0, Math.min(index, mPositionDataList.size() - 1));
        return mPositionDataList.get(i);
    }

    private float left(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft;
            case MODE_EXACTLY:
                return d.horizontalCenter() - mDrawableWidth / 2f;
            default:
                return d.mLeft;
        }
    }

    private float right(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight;
            case MODE_EXACTLY:
                return d.horizontalCenter() + mDrawableWidth / 2f;
            default:
                return d.mRight;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public int getDrawableHeight() {
        return mDrawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        mDrawableHeight = drawableHeight;
    }

    public int getDrawableWidth() {
        return mDrawableWidth;
    }

    public void setDrawableWidth(int drawableWidth) {
        mDrawableWidth = drawableWidth;
    }

    public Drawable getIndicatorDrawable() {
        return mIndicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
    }
}
