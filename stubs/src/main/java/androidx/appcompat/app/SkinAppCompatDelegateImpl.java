// Stand-in for Android-skin-support (skin-support-appcompat): androidx.appcompat.app.SkinAppCompatDelegateImpl.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The AppCompat delegate of a skinnable activity: one per activity, kept for the activity's life.
 * With only the default skin, it behaves as AppCompat's own delegate.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegateMap) {
            AppCompatDelegate delegate = sDelegateMap.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                sDelegateMap.put(activity, delegate);
            }
            return delegate;
        }
    }
}
