/*
 * Extends MagicIndicator's colour-transition title with a scale that follows the same enter and
 * leave percentages the navigator passes in.
 */
package com.galmeto.base.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that, besides changing colour, grows to full size when its page comes in and
 * shrinks to minScale when it goes out.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from 0.75 at 0% to 1.0 at 100%. At enterPercent 0.5 the scale is 0.75 + 0.25 ×
        // 0.5 = 0.875.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter, running from 1.0 at 0% down to mMinScale at 100%. A leavePercent
        // of 0.4 gives 1 − 0.25 × 0.4 = 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
