/*
 * A singleton that looks up style ids by name through the application context that AppCache holds.
 */
package com.quararen.frame.theme;

import com.quararen.ut.AppCache;

/**
 * Finds style resources by name.
 */
public class ThemeHelper {

    private static final ThemeHelper INSTANCE = new ThemeHelper();

    private ThemeHelper() {
    }

    public static ThemeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The id of the style named {@code name} in the package, 0 when there is none.
     */
    public int getTheme(String name, String packageName) {
        if (name == null || packageName == null) {
            return 0;
        }
        // getIdentifier returns 0 when no style has that name, so callers must check before
        // applying the id.
        return AppCache.getContext().getResources().getIdentifier(name, "style", packageName);
    }
}
