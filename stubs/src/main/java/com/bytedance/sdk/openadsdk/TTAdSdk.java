// Stand-in for the Pangle ads SDK's TTAdSdk (com.bytedance.sdk.openadsdk). No ad network is reachable
// here: init records the config, start and init's callback answer success on the main thread, and the
// ad manager's loads answer with local blank ads that show and close through the code's callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (adConfig != null && adConfig.debug) {
            Log.i("TTAdSdk", "init " + adConfig.appId);
        }
    }

    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        init(context, adConfig);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The init callback always reports success in this stub, while the real SDK
                    // can call fail.
                    callback.success();
                }
            });
        }
    }

    /** Answers fail(4000, ...) when init was not called first. */
    public static void start(final Callback callback) {
        if (callback == null) {
            return;
        }
        final boolean inited = config != null;
        post(new Runnable() {
            @Override
            public void run() {
                if (inited) {
                    // Start succeeds whenever init was called in this stub, while the real SDK can
                    // also call fail.
                    callback.success();
                } else {
                    callback.fail(4000, "TTAdSdk.init was not called");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
