/*
 * Tracks live activities through application lifecycle callbacks. init registers them once per
 * Application, onActivityCreated appends and onActivityDestroyed removes, so the list runs from
 * oldest to newest. Lookups and finishing read the list under a lock on it, and the finish methods
 * work from a copy. Nothing is tracked until init runs, and activities created before that are
 * never added.
 */
package com.quararen.ut.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities, in the order they were created, once {@link #init(Context)}
 * has registered it with the application.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    /**
     * Guarded by its own monitor: every read and write synchronises on it, including those from
     * the lifecycle callbacks.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Application application;

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    /**
     * The open activity of that class, the most recent one if there are several; null if none.
     */
    public static Activity getActivity(Class<? extends Activity> clazz) {
        // Walks from newest to oldest, so the latest instance wins. The match is on the exact
        // class, so a subclass of clazz is not found.
        synchronized (INSTANCE.activities) {
            for (int i = INSTANCE.activities.size() - 1; i >= 0; i--) {
                Activity activity = INSTANCE.activities.get(i);
                if (activity.getClass() == clazz) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * A second call with the same application does nothing, so the callbacks are registered only
     * once for it.
     */
    public synchronized void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == application) {
            return;
        }
        // a new application (a new process under a test host) starts with none of the old activities
        application = app;
        synchronized (activities) {
            activities.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
    }

    /**
     * The most recently created activity still open, null if none.
     */
    public Activity currentActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * finish only requests closing, so the activity stays in the list, and stays current, until
     * onActivityDestroyed removes it.
     */
    public void finishTopActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of that class.
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // Works on a copy, so finish runs without holding the lock and changes to the list during
        // the loop cannot disturb it.
        for (Activity activity : snapshot()) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            activity.finish();
        }
    }

    /**
     * Shallow copy taken under the lock. For example, three tracked activities give a new
     * three-element list that later adds and removals leave untouched.
     */
    private List<Activity> snapshot() {
        synchronized (activities) {
            return new ArrayList<>(activities);
        }
    }
}
