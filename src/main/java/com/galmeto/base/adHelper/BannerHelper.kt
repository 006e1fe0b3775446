/*
 * Loads one banner express ad for a code id and, once the SDK renders it, swaps it into the
 * container in place of anything there. A load error or the user's dislike empties the container.
 * Only the latest ad is kept, and destroy releases it.
 */
package com.galmeto.base.adHelper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * A banner express ad in [container]: loaded at the asked size (dp), shown once rendered, and
 * removed when the user dislikes it.
 */
class BannerHelper(private val activity: Activity?, private val container: ViewGroup) {

    private var ad: TTNativeExpressAd? = null

    fun loadExpressAd(codeId: String, widthDp: Int, heightDp: Int) {
        // Without an initialised SDK nothing is requested and the container is left as it is.
        if (!TTAdSdk.isInitSuccess()) {
            return
        }
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(widthDp.toFloat(), heightDp.toFloat())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    container.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // A null or empty list is treated as no ad, and nothing changes.
                    val loaded = ads?.firstOrNull() ?: return
                    // A reload destroys the previous ad before keeping the new one, so only one ad
                    // is held.
                    ad?.destroy()
                    ad = loaded
                    show(loaded)
                }
            })
    }

    private fun show(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {}

            override fun onAdShow(view: View?, type: Int) {}

            override fun onRenderFail(view: View?, msg: String?, code: Int) {}

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                val express = ad.expressAdView
                // The view is detached first, because a view that has a parent cannot be added to
                // another one.
                UIUtils.removeFromParent(express)
                container.removeAllViews()
                container.addView(express)
            }
        })
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeAllViews()
            }

            override fun onCancel() {}
        })
        // Rendering is asynchronous: the view is added only in onRenderSuccess, and a render
        // failure leaves the container untouched.
        ad.render()
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
