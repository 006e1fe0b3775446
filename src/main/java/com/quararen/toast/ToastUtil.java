/*
 * Entry points for showing a toast. Every overload ends in show(context, msg, duration), which
 * builds the toast through ToastFactory on the main thread: directly when already there, otherwise
 * by posting through MainThreadHelper.
 */
package com.quararen.toast;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.quararen.ut.MainThreadHelper;

/**
 * Shows a toast from any thread.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Shows the message with the application context (the short-drama screens call it this way).
     */
    public static void show(CharSequence msg) {
        // Before AppCache.setContext has run, the context is null and nothing is shown.
        show(com.quararen.ut.AppCache.getContext(), msg);
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final CharSequence msg, final int duration) {
        if (context == null) {
            return;
        }
        // Comparing loopers detects the main thread. The toast is created and shown there, and
        // calls from other threads are handed over to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastFactory.create(context, msg, duration).show();
        } else {
            MainThreadHelper.post(() -> ToastFactory.create(context, msg, duration).show());
        }
    }
}
