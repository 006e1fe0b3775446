/*
 * Stores one credential map per platform in a SparseArray keyed by the enum's ordinal. Adding the
 * same platform again replaces its earlier map.
 */
package com.quararen.lib_multi_share

import android.util.SparseArray

class IcedSharePlatformConfig {

    companion object {
        var APP_ID = "app_id"
        var APP_SECRET = "app_secret"

    }

    private var mConfig = SparseArray<Map<String, String>>()


    fun addPlatformInfo(platform: PlatformType, value: HashMap<String, String>) {
        mConfig.put(platform.ordinal, value)
    }

    fun getPlatformInfo(platform: PlatformType): Map<String, String> {
        return mConfig.get(platform.ordinal)
    }
}
