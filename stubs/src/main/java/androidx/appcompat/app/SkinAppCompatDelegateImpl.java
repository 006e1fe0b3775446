// Stand-in for Android-skin-support (skin-support-appcompat): androidx.appcompat.app.SkinAppCompatDelegateImpl.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the AppCompat delegate of a skinnable activity: one per activity, dropped when the
 * activity is destroyed. With only the default skin, AppCompat's own delegate does all the work.
 */
public class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegateMap = new HashMap<>();
    private static boolean sWatching;

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegateMap) {
            AppCompatDelegate delegate = sDelegateMap.get(activity);
            if (delegate == null) {
                watchDestroy(activity.getApplication());
                // The library's get returns its own delegate, a subclass of AppCompat's
                // implementation that also inflates views for skinning; this stub returns
                // AppCompat's plain delegate.
                delegate = AppCompatDelegate.create(activity, callback);
                sDelegateMap.put(activity, delegate);
            }
            return delegate;
        }
    }

    private static void watchDestroy(Application application) {
        if (sWatching || application == null) return;
        sWatching = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
            public void onActivityDestroyed(final Activity activity) {
                // Dropped after onDestroy has returned, since AppCompat still asks for the delegate
                // in its own onDestroy after this callback.
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (sDelegateMap) {
                        sDelegateMap.remove(activity);
                    }
                });
            }
        });
    }
}
