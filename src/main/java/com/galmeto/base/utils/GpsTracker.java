/*
 * Holds latitude, longitude and address as static strings that start empty, while init, start and
 * stop have empty bodies.
 */
package com.galmeto.base.utils;

import android.content.Context;

public class GpsTracker {
    public static String latitude = "";
    public static String longitude = "";
    public static String address = "";

    public static void init(Context context) {

    }

    public static void start() {

    }

    public static void stop() {

    }
}
