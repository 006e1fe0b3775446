package com.quararen.prouter;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.RouteRegistry;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Page and service routing over ARouter: pages are opened by path or by a built Postcard,
 * services are looked up by path.
 */
public class PRouter {

    private PRouter() {
    }

    public static void init(Application application, boolean debug) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        RouteRegistry.register();
        ARouter.init(application);
    }

    public static void openUrl(Context context, String path) {
        openUrl(context, ARouter.getInstance().build(path), null);
    }

    public static void openUrl(Context context, Postcard postcard) {
        openUrl(context, postcard, null);
    }

    public static void openUrl(Context context, Postcard postcard, NavigationCallback callback) {
        postcard.navigation(context, callback);
    }

    /**
     * The service (IProvider) registered under the path, null if there is none.
     */
    public static Object requestServer(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
