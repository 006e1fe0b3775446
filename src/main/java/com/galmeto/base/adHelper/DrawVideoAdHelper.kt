/*
 * Loads a draw-feed express ad sized to the screen width and a fraction of the screen height,
 * renders the first ad returned, and passes the rendered view to onRenderSuccess. singleOneFlag
 * blocks overlapping loads and is cleared on a load error, an empty result, or when rendering
 * succeeds or fails. Every ad kept is destroyed when the lifecycle reaches ON_DESTROY.
 */
package com.galmeto.base.adHelper

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil

class DrawVideoAdHelper(
    private val context: Context,
    lifecycle: Lifecycle,
    adId: String,
    isDownLoadAppTip: Boolean = true,
    handler: OnLoadAdSimpleHandler? = null,
    val onRenderSuccess: (View) -> Unit,
    val onRenderError: (() -> Unit)? = null,
    var adHeight2ScreenHeight: Float = 1f
) : AdsHelper(context, lifecycle, adId, isDownLoadAppTip, handler) {

    /**
     * Created on first access, which is the first load, from the same context the base class uses.
     */
    private val mTTAdNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(context)
    }

    private val adList by lazy { ArrayList<TTNativeExpressAd>() }

    // 广告宽高（dp）：屏幕宽度与按比例缩放的屏幕高度
    private val sizeDp by lazy {
        // Computed once on first use, so changing adHeight2ScreenHeight after the first load does
        // not change the size; a ratio of 0.5 asks for half the screen height, converted from
        // pixels to dp.
        arrayOf<Number>(
            ScreenUtil.getScreenWidth(),
            adHeight2ScreenHeight * ScreenUtil.getScreenHeight()
        ).map { ViewUtil.px2dip(it.toFloat()).toFloat() }
    }

    private var singleOneFlag = false

    /**
     * list[0] is the width and list[1] the height, both in dp; loadSize sets how many ads to
     * request.
     */
    private fun createSlot(list: List<Float>, loadSize: Int): AdSlot = AdSlot.Builder()
        .setCodeId(mAdId)
        .setExpressViewAcceptedSize(
            list[0].toFloat(),
            list[1].toFloat()
        )
        .setSupportDeepLink(true)
        .setAdCount(loadSize)
        .setAdLoadType(TTAdLoadType.PRELOAD)    //预加载
        .build()


    fun loadOneDrawVideoAd(adCounts: Int = 1) {
        // A call made while a load or render is still pending returns without doing anything.
        if (this.singleOneFlag) {
            return
        }
        singleOneFlag = true
        val slot = createSlot(sizeDp, adCounts)
        this.mTTAdNative.loadExpressDrawFeedAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                singleOneFlag = false
                loadHandler?.onLoadAdError()
                onRenderError?.invoke()
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // An empty result reports a load error to the handler but does not invoke
                // onRenderError, unlike onError above.
                if (ads.isNullOrEmpty()) {
                    loadHandler?.onLoadAdError()
                    singleOneFlag = false
                } else {
                    loadHandler?.onLoadAdSuccess()
                    // Only the first ad is kept and rendered; any other ads returned are ignored.
                    adList.add(ads[0])
                    val topAd = ads[0]
                    topAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            singleOneFlag = false
                            // The view goes to onRenderSuccess only when it is non-null, but the
                            // flag is cleared either way.
                            view?.run(onRenderSuccess)
                        }

                        override fun onAdClicked(view: View?, type: Int) {
                        }

                        override fun onAdShow(view: View?, type: Int) {
                        }

                        override fun onRenderFail(view: View?, message: String?, code: Int) {
                            // A render failure only clears the flag, so neither the handler nor
                            // onRenderError is told.
                            singleOneFlag = false
                        }
                    })
                    topAd.render()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Destroys every ad kept during this helper's life, not only the last one.
        adList.forEach { it.destroy() }
    }
}
