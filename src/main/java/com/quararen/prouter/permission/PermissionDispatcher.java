/*
 * One shared instance keeps the registered callbacks in a copy-on-write list, which copies its
 * array on each add, so adds from several threads need no extra lock. add returns the dispatcher
 * for chaining, and registering the same callback twice stores it twice.
 */
package com.quararen.prouter.permission;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's permission interceptor callbacks for routing.
 */
public class PermissionDispatcher {

    /**
     * Told about a page's permission on its way to that page.
     */
    public interface PermissionInterceptorCallback {
        void onIntercept(Activity activity, String permission);
    }

    private static final PermissionDispatcher INSTANCE = new PermissionDispatcher();

    private final List<PermissionInterceptorCallback> callbacks = new CopyOnWriteArrayList<>();

    private PermissionDispatcher() {
    }

    public static PermissionDispatcher getInstance() {
        return INSTANCE;
    }

    public PermissionDispatcher addPermissionInterceptorCallback(PermissionInterceptorCallback callback) {
        callbacks.add(callback);
        return this;
    }
}
