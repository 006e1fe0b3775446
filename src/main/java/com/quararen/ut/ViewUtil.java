/*
 * Converts between dp, sp and pixels using the display metrics of AppCache's application.
 */
package com.quararen.ut;

import android.util.DisplayMetrics;

/**
 * Unit conversions with the application's display metrics.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    private static DisplayMetrics metrics() {
        return AppCache.getContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before truncating rounds positive results, e.g. 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28px.
        return (int) (dip * metrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }
}
