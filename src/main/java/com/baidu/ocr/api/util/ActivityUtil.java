/*
 * Screens are added and dropped by name in one static map; destroyAllActivitys finishes every
 * screen still held but leaves the map as it is.
 */
package com.baidu.ocr.api.util;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the screens of the recognition flow by name so that all of them can be closed at once
 * when the flow ends.
 */
public class ActivityUtil {

    /**
     * A second screen put under a name already held replaces the first, which destroyAllActivitys
     * then misses; the order is that of first insertion.
     */
    private static final Map<String, Activity> destroyMap = new LinkedHashMap<>();

    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    public static void removeDestroyActivity(String activityName) {
        destroyMap.remove(activityName);
    }

    /** Finishes every kept screen. */
    public static void destroyAllActivitys() {
        // Copying to an array first lets the map change while screens are being finished.
        for (Activity activity : destroyMap.values().toArray(new Activity[0])) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
