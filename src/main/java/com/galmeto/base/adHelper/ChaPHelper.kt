/*
 * Shows an interstitial express ad in a transparent dialog over an activity. The helper watches
 * the activity lifecycle from construction. On destroy it dismisses the dialog and destroys the
 * ad, and load results that arrive after that are destroyed at once. Only one ad and one dialog
 * are held.
 */
package com.galmeto.base.adHelper

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil

/**
 * The interstitial (插屏) ad: an express ad shown in a dialog over the activity, closed by the
 * user's dislike or a tap outside it.
 */
class ChaPHelper(private val activity: AppCompatActivity) {

    /**
     * The latest loaded ad; replaced on each successful load and cleared on destroy.
     */
    private var ad: TTNativeExpressAd? = null
    private var dialog: Dialog? = null

    init {
        // Registered in the constructor, so the helper must be created on the main thread while
        // the activity is alive.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog?.dismiss()
                dialog = null
                ad?.destroy()
                ad = null
            }
        })
    }

    fun loadExpressAd(codeId: String) {
        // A load is skipped while a dialog is up, so the user sees at most one interstitial at a
        // time.
        if (!TTAdSdk.isInitSuccess() || dialog?.isShowing == true) {
            return
        }
        // Four fifths of the screen width in dp, using integer math; e.g. a 360 dp wide screen
        // gives 360 * 4 / 5 = 288.
        val widthDp = ViewUtil.px2dip(ScreenUtil.getScreenWidth().toFloat()) * 4 / 5
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(widthDp.toFloat(), 0f)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {}

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    val loaded = ads?.firstOrNull() ?: return
                    // The load callback can outlive the activity, so a late ad is destroyed rather
                    // than shown.
                    if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        loaded.destroy()
                        return
                    }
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
                // A finishing activity gets no dialog; the ad stays held until destroy.
                if (activity.isFinishing) {
                    return
                }
                val express = ad.expressAdView
                UIUtils.removeFromParent(express)
                val d = Dialog(activity)
                d.requestWindowFeature(Window.FEATURE_NO_TITLE)
                d.setContentView(express)
                d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Tapping outside closes the dialog, and a dislike closes it as well.
                d.setCanceledOnTouchOutside(true)
                d.show()
                // Stored after show, so the next loadExpressAd sees it showing and returns.
                dialog = d
            }
        })
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dialog?.dismiss()
            }

            override fun onCancel() {}
        })
        ad.render()
    }
}
