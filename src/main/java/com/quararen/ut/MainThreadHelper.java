/*
 * Posts runnables to a Handler bound to the main Looper, so they run on the main thread. Immediate
 * ones run in posting order, and delayed ones run after their delay.
 */
package com.quararen.ut;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread from any thread.
 */
public class MainThreadHelper {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHelper() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
