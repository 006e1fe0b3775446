/*
 * Reads width and height from the Application's display metrics via AppCache, so
 * AppCache.setContext must run before either call.
 */
package com.quararen.ut;

/**
 * Screen size in pixels, of the application's display.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return AppCache.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppCache.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
