/*
 * Static holder for the Application, filled by setContext at start. ScreenUtil, ViewUtil, SpUtil
 * and the context-free toast read it, and they get null until then.
 */
package com.quararen.ut;

import android.app.Application;

/**
 * The application, kept for code that has no context at hand; set by the application at start.
 */
public class AppCache {

    private static Application context;

    private AppCache() {
    }

    public static Application getContext() {
        return context;
    }

    public static void setContext(Application application) {
        context = application;
    }
}
