/*
 * Reads the app's own versionCode from the package manager. A NameNotFoundException for its own
 * package is mapped to 0, so callers always get a number.
 */
package com.quararen.ut;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    private AppUtil() {
    }

    /**
     * The installed app's versionCode, 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
