/*
 * Loads the splash ad sized to the full screen and shows it in the given container once rendered.
 * The callback runs on whichever outcome comes first: SDK not ready, a load or render failure, a
 * finishing activity, or the ad closing. Set the callback before loadSplashAd, because an early
 * finish with no callback set is used up and never repeated.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil

/**
 * The start-up (开屏) ad: shows it in a container, then hands on through [CallBack] once the ad is
 * closed or could not be had.
 */
class SplashHelper(private val activity: Activity) {

    fun interface CallBack {
        fun callback()
    }

    private var callBack: CallBack? = null

    /** The ad ended (or failed) already, so the callback is not called twice. */
    private var finished = false

    fun setCallback(callBack: CallBack) {
        this.callBack = callBack
    }

    /** [codeId]: the ad slot; the start-up slot unless the caller names another. */
    fun loadSplashAd(container: ViewGroup, codeId: String = EnvironmentConfig.TT_AD_SPLASH) {
        if (!TTAdSdk.isInitSuccess()) {
            finish()
            return
        }
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(
                ViewUtil.px2dip(ScreenUtil.getScreenWidth().toFloat()).toFloat(),
                ViewUtil.px2dip(ScreenUtil.getScreenHeight().toFloat()).toFloat()
            )
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
                // A load success alone does nothing; the ad is shown only after rendering
                // succeeds.
                override fun onSplashLoadSuccess(ad: CSJSplashAd) {}

                override fun onSplashLoadFail(error: CSJAdError) {
                    finish()
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                    // The activity is leaving, so the ad is not shown and the flow moves on at
                    // once.
                    if (activity.isFinishing) {
                        finish()
                        return
                    }
                    // The close listener is set before showSplashView, so a close always clears
                    // the container and continues.
                    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdShow(ad: CSJSplashAd) {}

                        override fun onSplashAdClick(ad: CSJSplashAd) {}

                        override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                            container.removeAllViews()
                            finish()
                        }
                    })
                    // Clears earlier content so that the splash view is the container's only
                    // child.
                    container.removeAllViews()
                    ad.showSplashView(container)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                    finish()
                }
            }, SPLASH_TIMEOUT)
    }

    /**
     * Guarded so the callback runs only once, even if both a close and a failure arrive.
     */
    private fun finish() {
        if (finished) {
            return
        }
        finished = true
        callBack?.callback()
    }

    companion object {
        /**
         * Timeout passed with every loadSplashAd call.
         */
        private const val SPLASH_TIMEOUT = 3500
    }
}
