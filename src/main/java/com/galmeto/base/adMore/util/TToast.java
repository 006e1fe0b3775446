/*
 * Shows toast messages through one shared static Toast, and falls back to a log line when no Toast
 * is available.
 */
package com.galmeto.base.adMore.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class TToast {
    private static Toast sToast;


    /**
     * 显示短时间的Toast
     */
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(Context context) {
        if (context == null) {
            return sToast;
        }
        // Each non-null context builds a new Toast from the application context and stores it, so
        // a later null-context call reuses the last one until reset() clears it.
        return sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 置空静态的{@link Toast}
     */
    public static void reset() {
        sToast = null;
    }

}
