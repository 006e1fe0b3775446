/*
 * Saves a mode int under key dark in the dark_mode preferences, but isDarkMode ignores the stored
 * value and returns false.
 */
package com.galmeto.base.utils;

import com.quararen.ut.SpUtil;

public class DarkModeManager {
    public static int DARK_MODE = 1;
    public static int NORMAL_MODE = 0;

    public static void saveDarkMode(int mode) {
        SpUtil.get("dark_mode").saveData("dark", mode);
    }

    public static boolean isDarkMode() {
        return false;
    }
}
