/*
 * Holds a global flag the app can set at start. The flag defaults to off.
 */
package com.quararen.ut.constans;

public class Constants {

    /** Debug build: router and HTTP logging on. */
    public static boolean DEBUG = false;

    private Constants() {
    }
}
