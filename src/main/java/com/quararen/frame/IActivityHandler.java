package com.quararen.frame;

import android.app.Activity;

/**
 * What a host screen hands to code that must reach it without holding the screen type itself
 * (view models keep it weakly through bindHost).
 */
public interface IActivityHandler {

    /**
     * The activity behind this host, usable wherever an Activity context is needed.
     */
    Activity getActivityContext();
}
