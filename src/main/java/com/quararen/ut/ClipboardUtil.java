/*
 * Puts plain text on the system clipboard as the primary clip, with no label. Nothing happens when
 * the clipboard service is unavailable.
 */
package com.quararen.ut;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void saveTextToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
