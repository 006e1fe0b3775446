// Stand-in for the GDT (Tencent ads) SDK's GDTAdSdk (com.qq.e.comm.managers). No ad network is
// reachable: initWithoutStart records the app ID and start answers onStartSuccess on the main thread
// (onStartFailed when initWithoutStart was not called).
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static volatile String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String gdtAppId) {
        appId = gdtAppId;
    }

    public static void start(final OnStartListener listener) {
        if (listener == null) {
            return;
        }
        final boolean inited = appId != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (inited) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed(new IllegalStateException("GDTAdSdk.initWithoutStart was not called"));
                }
            }
        });
    }
}
