/*
 * Converts dp to whole px with the same round-half-up formula as ScreenUtils.dip2px.
 */
package com.galmeto.base.utils;

import android.content.Context;

/**
 * Unit conversion of the media screens.
 */
public class TCUtils {

    public static int dp2pxConvertInt(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
