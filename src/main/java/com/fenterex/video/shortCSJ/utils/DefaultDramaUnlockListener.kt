/*
 * Either hands the whole unlock flow to the given listener or, with none, answers every unlock
 * request at once with an ad unlock. The end and custom-ad callbacks are only logged and
 * forwarded.
 */
package com.fenterex.video.shortCSJ.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

/**
 * 本地自定义默认解锁: a locked episode is unlocked by watching an ad, [lockCount] episodes at a
 * time. A given [listener] decides instead.
 */
class DefaultDramaUnlockListener(
    private val lockCount: Int,
    private val listener: IDJXDramaUnlockListener?
) : IDJXDramaUnlockListener {

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: MutableMap<String, *>?
    ) {
        DemoLog.d("unlockFlowStart: $drama, $map")
        // With a listener set, the default confirmation is never sent, so that listener has to
        // answer the callback itself.
        if (listener != null) {
            listener.unlockFlowStart(drama, callback, map)
            return
        }
        // Confirms for this drama's id, covering lockCount episodes by the ad method. The request
        // is answered immediately, with no prompt from this listener.
        callback.onConfirm(DJXDramaUnlockInfo(drama.id, lockCount, DJXDramaUnlockMethod.METHOD_AD, false))
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: MutableMap<String, *>?
    ) {
        DemoLog.d("unlockFlowEnd: $drama, code: $errCode, map: $map")
        listener?.unlockFlowEnd(drama, errCode, map)
    }

    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        DemoLog.d("showCustomAd: $drama")
        listener?.showCustomAd(drama, callback)
    }
}
