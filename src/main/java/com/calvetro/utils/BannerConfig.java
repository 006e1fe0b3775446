/*
 * Compile-time defaults for a banner: two timing values as ints, auto-play and scroll flags, and a
 * hidden default indicator.
 */
package com.calvetro.utils;

public class BannerConfig {

    public static final int DURATION = 800;

    public static final int DELAY_TIME = 2000;

    public static final boolean IS_AUTO_PLAY = true;

    public static final boolean IS_SCROLL = true;

    /**
     * 默认的indicator
     */
    public static final boolean IS_DEFAULT_INDICATOR_VIEW_VISIBLE = false;


}
