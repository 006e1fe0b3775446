/*
 * register fills three Warehouse maps from fixed name lists: each name is joined to the routes
 * prefix, built by reflection in load, and cast to the template its list implies, so a name put in
 * the wrong list fails with a ClassCastException. Roots fill groupsIndex, providers fill
 * providersIndex, and groups go straight into routes. Being synchronized, two callers can't
 * interleave their puts, and a second call only writes the same entries again.
 */
package com.alibaba.android.arouter.core;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Puts the route classes of com.alibaba.android.arouter.routes into Warehouse, as LogisticsCenter
 * does with the classes it finds by scanning the installed dex. Where there is no dex to scan
 * (Robolectric) ARouter would otherwise know no route, not even its own interceptor service.
 * Must run before ARouter.init, whose last step looks up that service.
 * Classes are named, as LogisticsCenter names them; one that is not in the build (its targets
 * still pending) is skipped.
 */
public final class RouteRegistry {

    private static final String TAG = "ARouter::";
    /**
     * Joined with a list entry such as Root$$arouterapi, it gives the full class name
     * com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /** ARouter's own groups (interceptor and autowired services), loaded on demand. */
    private static final String[] ROOTS = {"Root$$arouterapi"};
    private static final String[] PROVIDERS = {"Providers$$arouterapi", "Providers$$app"};
    /** The app's groups, loaded at once: paths of one group may sit in two classes. */
    private static final String[] GROUPS = {"Group$$main", "Group$$login", "Group$$Youth", "Group$$message",
            "Group$$userCenter", "Group$$giftview", "Group$$guild", "Group$$ImgList"};

    private RouteRegistry() {
    }

    public static synchronized void register() {
        for (String name : ROOTS) {
            Object root = load(name);
            if (root != null) ((IRouteRoot) root).loadInto(Warehouse.groupsIndex);
        }
        for (String name : PROVIDERS) {
            Object providers = load(name);
            if (providers != null) ((IProviderGroup) providers).loadInto(Warehouse.providersIndex);
        }
        // Groups load last and in array order, so if two classes put the same path, the later
        // class's entry stays.
        for (String name : GROUPS) {
            Object group = load(name);
            if (group != null) ((IRouteGroup) group).loadInto(Warehouse.routes);
        }
    }

    private static Object load(String name) {
        try {
            return Class.forName(ROUTES + name).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // A missing class is only logged, so the remaining lists still register.
            Log.w(TAG, "Route class " + name + " is not in the build.");
            return null;
        } catch (ReflectiveOperationException e) {
            // A class that exists but has no public no-argument constructor, or whose constructor
            // throws, stops registration instead of being skipped.
            throw new IllegalStateException("Route class " + name + " can't be created.", e);
        }
    }
}
