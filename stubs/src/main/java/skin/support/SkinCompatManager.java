// Stand-in for Android-skin-support: skin.support.SkinCompatManager.
package skin.support;

import android.app.Application;
import android.content.Context;

import skin.support.app.SkinLayoutInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the skin set-up: the inflaters that make skinnable views and whether the status bar and
 * window background follow the skin. Only the default skin (the app's own resources) is available,
 * so loadSkin() keeps that one.
 */
public class SkinCompatManager {
    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private boolean mSkinStatusBarColorEnable = true;
    private boolean mSkinWindowBackgroundEnable = true;
    private String mSkinName = "";

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets up skinning for the whole app without tying it to one activity. */
    public static SkinCompatManager withoutActivity(Application application) {
        // This only creates the manager. The library's withoutActivity also hooks activity
        // lifecycle callbacks so that every activity is skinned.
        return init(application);
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mAppContext;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return Collections.unmodifiableList(mInflaters);
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public boolean isSkinStatusBarColorEnable() {
        return mSkinStatusBarColorEnable;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    public boolean isSkinWindowBackgroundEnable() {
        return mSkinWindowBackgroundEnable;
    }

    /** Loads the last chosen skin; with none chosen this is the default skin. */
    public void loadSkin() {
        // The library restores the skin saved in its preferences here. This stub reads nothing and
        // keeps the default skin.
        mSkinName = "";
    }

    public String getCurSkinName() {
        return mSkinName;
    }
}
