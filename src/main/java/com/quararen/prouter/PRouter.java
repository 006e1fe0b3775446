/*
 * Routes pages and services through ARouter once init has turned on debug logging when asked,
 * registered the routes and initialised ARouter. Every openUrl overload ends in the three-argument
 * one, which starts a page for a result only when both the context and the postcard allow it.
 * requestServer builds a postcard for the path and returns whatever its navigation yields.
 */
package com.quararen.prouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.core.RouteRegistry;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Page and service routing over ARouter: pages are opened by path or by a built Postcard,
 * services are looked up by path.
 */
public class PRouter {

    /** Extra under which a postcard carries the request code it is started with. */
    public static final String KEY_REQUEST_CODE = "prouter_request_code";

    private PRouter() {
    }

    /**
     * Must run before any openUrl or requestServer, since they all go through
     * ARouter.getInstance().
     */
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

    /**
     * A postcard carrying {@link #KEY_REQUEST_CODE} is started for a result when the context is an
     * activity, so that activity's onActivityResult gets the code back.
     */
    public static void openUrl(Context context, Postcard postcard, NavigationCallback callback) {
        Bundle extras = postcard.getExtras();
        // Example: a postcard with KEY_REQUEST_CODE 100 opened from an activity navigates with
        // code 100; opened from an application context it navigates plainly and the code is not
        // used.
        if (context instanceof Activity && extras != null && extras.containsKey(KEY_REQUEST_CODE)) {
            postcard.navigation((Activity) context, extras.getInt(KEY_REQUEST_CODE), callback);
            return;
        }
        postcard.navigation(context, callback);
    }

    /**
     * The service (IProvider) registered under the path, null if there is none.
     */
    public static Object requestServer(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
