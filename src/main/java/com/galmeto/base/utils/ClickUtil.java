/*
 * Lets a tap through only when 500 ms or more have passed since the last tap that was let through.
 * One static clock is shared by every caller, so a tap on one view can hold back a tap on another.
 */
package com.galmeto.base.utils;

/**
 * Guards against double taps.
 */
public class ClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    /**
     * True when at least 500 ms passed since the last tap that went ahead, so this tap may go
     * ahead too; false for a tap that follows too fast.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // The first tap always passes, because lastClickTime starts at 0. A refused tap leaves the
        // clock unchanged.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
