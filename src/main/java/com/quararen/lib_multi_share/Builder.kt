/*
 * Collects per-platform app credentials into one IcedSharePlatformConfig and wraps it in an
 * IcedShareConfiguration; each setter returns the builder itself so calls can be chained.
 */
package com.quararen.lib_multi_share

import com.quararen.lib_multi_share.IcedSharePlatformConfig.Companion.APP_ID
import com.quararen.lib_multi_share.IcedSharePlatformConfig.Companion.APP_SECRET

class Builder {


    private var mPlatformConfig: IcedSharePlatformConfig = IcedSharePlatformConfig()


    /**
     * Calling a setter again for the same platform replaces the earlier credentials, because the
     * config keeps one map per platform.
     */
    fun setQQ(appId: String, appSecret: String): Builder {
        mPlatformConfig.addPlatformInfo(
            PlatformType.QQ,
            hashMapOf(APP_ID to appId, APP_SECRET to appSecret)
        )
        return this
    }

    fun setWeixin(appId: String, appSecret: String): Builder {
        mPlatformConfig.addPlatformInfo(
            PlatformType.WEIXIN,
            hashMapOf(APP_ID to appId, APP_SECRET to appSecret)
        )
        return this
    }


    /**
     * The returned configuration holds this builder's config object itself, so setter calls made
     * after create() still change it.
     */
    fun create(): IcedShareConfiguration {
        return IcedShareConfiguration().also {
            it.platformConfig = mPlatformConfig
        }
    }


}
