/*
 * Central place where toasts are built before ToastUtil shows them. A creator set through
 * setToastCreator replaces Toast.makeText for every later toast.
 */
package com.quararen.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Makes the app's toasts: by default a plain Toast, or with the creator the app sets at start.
 */
public class ToastFactory {

    /**
     * Builds (does not show) the toast for a message.
     */
    public interface ToastCreator {
        Toast show(Context context, CharSequence msgStr, int duration, int gravity, int xOffset, int yOffset);
    }

    /**
     * volatile, so a creator set on one thread is seen by toasts built on the main thread.
     */
    private static volatile ToastCreator creator;

    private ToastFactory() {
    }

    public static void setToastCreator(ToastCreator toastCreator) {
        creator = toastCreator;
    }

    static Toast create(Context context, CharSequence msg, int duration) {
        // The bottom-centre gravity with no offset is only passed to a custom creator. The plain
        // makeText toast keeps its own default placement.
        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ToastCreator current = creator;
        if (current != null) {
            return current.show(context, msg, duration, gravity, 0, 0);
        }
        return Toast.makeText(context, msg, duration);
    }
}
