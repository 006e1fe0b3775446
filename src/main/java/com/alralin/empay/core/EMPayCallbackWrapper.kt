/*
 * Every outcome passes through finish, a synchronized flag set once, so of any mix of success and
 * error calls from any threads only the first is reported and forwarded. The event is sent on the
 * reporting thread, and the caller's callback is posted to the main looper, so it runs after the
 * report returns.
 */
package com.alralin.empay.core

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alralin.empay.callback.IEMPayCallback
import com.alralin.empay.model.EMOrder
import com.alralin.empay.utils.EMPayEvent

/**
 * Stands between a pay task and the caller: reports the payment's outcome as an event, hands it
 * to the caller on the main thread, and lets only the first outcome through.
 */
class EMPayCallbackWrapper(private val orderParams: String, private val callback: IEMPayCallback?) :
    IEMPayCallback {

    /**
     * Taken at construction, so the reported duration runs from creating the wrapper to the first
     * outcome.
     */
    private val start = SystemClock.elapsedRealtime()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var done = false

    @Synchronized
    private fun finish(): Boolean {
        if (done) return false
        done = true
        return true
    }

    override fun onPaySuccess(order: EMOrder) {
        if (!finish()) return
        EMPayEvent.sendPayResult(orderParams, SystemClock.elapsedRealtime() - start, true, 0, "success", order)
        mainHandler.post { callback?.onPaySuccess(order) }
    }

    override fun onPayError(errCode: Int, errMsg: String?, order: EMOrder?) {
        if (!finish()) return
        EMPayEvent.sendPayResult(orderParams, SystemClock.elapsedRealtime() - start, false, errCode, errMsg, order)
        mainHandler.post { callback?.onPayError(errCode, errMsg, order) }
    }
}
