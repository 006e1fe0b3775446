/*
 * Converts between dp and px and reads the screen size from the context's resource display
 * metrics. The status bar height is delegated to StatusBarUtil.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenW(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenH(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * These are alias names for getScreenW and getScreenH and give the same values.
     */
    public static int getScreenWidth(Context context) {
        return getScreenW(context);
    }

    public static int getScreenHeight(Context context) {
        return getScreenH(context);
    }

    /** The status bar's height in px. */
    public static int getStatusHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // This is the reverse conversion with the same rounding. For example, 28 px at density
        // 2.75 gives 10.18 + 0.5, truncated to 10.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return px2dip(context, (float) px);
    }
}
