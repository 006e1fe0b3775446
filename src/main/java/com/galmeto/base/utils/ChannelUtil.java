/*
 * Reads the distribution channel once from the application's manifest meta-data and keeps it in a
 * static field for the rest of the process. isAuditChannel compares that cached value with "audit"
 * and uses the app-wide context from AppCache, so it needs no caller context.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quararen.ut.AppCache;

/**
 * The build's distribution channel, from the manifest's "CHANNEL" meta-data ("official" without
 * one).
 */
public class ChannelUtil {

    private static final String KEY = "CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";
    /** The channel of the app-store review build. */
    private static final String AUDIT_CHANNEL = "audit";

    /**
     * Once set, this field is never empty, because a missing value is replaced by "official"
     * before caching. Every later call returns it without asking the PackageManager.
     */
    private static String channel;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object v = metaData.get(KEY);
                // String.valueOf keeps a channel written as a number usable, since the manifest
                // turns numeric meta-data into number objects rather than strings.
                value = v == null ? null : String.valueOf(v);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing meta-data bundle, a missing key, an empty value or a lookup failure all end
        // here as "official".
        channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        return channel;
    }

    /** Whether this is the app-store review build. */
    public static boolean isAuditChannel() {
        return AUDIT_CHANNEL.equals(getChannel(AppCache.getContext()));
    }
}
