// Stand-in for the okdownload extra OkDownloadExt (okdownload 1.0.7 itself is served).
package com.liulishuo.okdownload;

import android.content.Context;

/**
 * Start-up fix for okdownload: OkDownload.with() builds its singleton from the context that its
 * ContentProvider stores when the process starts, and fails when that provider has not run (for
 * example in a process or environment that did not create it). fix415Bug supplies the application
 * context in that case, so the first download can start.
 */
public final class OkDownloadExt {
    private OkDownloadExt() {
    }

    public static void fix415Bug(Context context) {
        if (OkDownloadProvider.context == null && context != null) {
            Context app = context.getApplicationContext();
            OkDownloadProvider.context = app != null ? app : context;
        }
    }
}
