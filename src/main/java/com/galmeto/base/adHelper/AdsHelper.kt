/*
 * Base for ad helpers: the constructor creates an ad-loading client from the given context and
 * registers the helper as a lifecycle observer, so annotated lifecycle methods in subclasses
 * receive events.
 */
package com.galmeto.base.adHelper

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

abstract class AdsHelper(
    activityContext: Context,
    lifecycle: Lifecycle,
    protected var mAdId: String,
    protected var isDownLoadAppTip: Boolean = true,
    protected var loadHandler: OnLoadAdSimpleHandler? = null
) : LifecycleObserver {

    protected var mAdNative: TTAdNative

    init {
        mAdNative = TTAdSdk.getAdManager().createAdNative(activityContext)
        lifecycle.addObserver(this)
    }

    /**
     * Only the two load callbacks are required; onClickAd and onAdOver default to no-ops.
     */
    interface OnLoadAdSimpleHandler {
        fun onLoadAdError()
        fun onLoadAdSuccess()
        fun onClickAd(type: Int) {}
        fun onAdOver() {}
    }
}
