// Stand-in for the ByteDance short-drama SDK's DJXSdk (com.bytedance.sdk.djx). The drama service and its
// videos are not reachable here, so the SDK serves a small local list of dramas (local_dramas.json
// beside this class: ids, titles, categories, episode counts; no cover images, no video): the service
// answers from it, and the widgets show its dramas and episodes as pages (with the app's overlay views,
// no video), run the unlock flow through the app's own listeners, and keep favorites, history and
// unlocked episodes per signed-in user in the process. init takes the config (the settings file names
// the vendor's account, which the local list does not need); start answers on the main thread and
// then asks the router to sign the app's user in.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.djx.model.DJXOthers;

public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String msg);
    }

    private static volatile DJXSdkConfig config;
    private static volatile boolean started;
    private static final LocalDramaService SERVICE = new LocalDramaService();
    private static final LocalWidgetFactory FACTORY = new LocalWidgetFactory();

    private DJXSdk() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void log(String text) {
        DJXSdkConfig c = config;
        if (c != null && c.isDebug()) {
            Log.d("DJXSdk", text);
        }
    }

    static boolean teenagerMode() {
        DJXSdkConfig c = config;
        return c != null && c.getPrivacyController() != null && c.getPrivacyController().isTeenagerMode();
    }

    public static void init(Context context, String settingFile, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
        log("init " + settingFile);
    }

    public static void start(final StartListener listener) {
        final DJXSdkConfig c = config;
        post(new Runnable() {
            @Override
            public void run() {
                if (c == null) {
                    if (listener != null) {
                        listener.onStartComplete(false, "DJXSdk.init was not called");
                    }
                    return;
                }
                started = true;
                if (listener != null) {
                    listener.onStartComplete(true, "");
                }
                IDJXRouter router = c.getRouter();
                if (router != null) {
                    router.onLogin(new IDJXService.IDJXCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data, DJXOthers others) {
                            log("router login: " + data);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            log("router login failed: " + code + " " + msg);
                        }
                    });
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }
}
