/*
 * Static holder of the slide speed. Nothing in this class changes the private field, so the getter
 * returns 60.
 */
package com.galmeto.lib_giftview.widget;

/**
 * Shared settings of the paged gift grid: how fast a page slides in.
 */
public class PagerConfig {

    /** Milliseconds a smooth page scroll takes per inch of distance. */
    private static float sMillisecondsPreInch = 60f;

    public static float getMillisecondsPreInch() {
        return sMillisecondsPreInch;
    }
}
