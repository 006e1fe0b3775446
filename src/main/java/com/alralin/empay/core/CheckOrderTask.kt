/*
 * run makes up to five order queries through OrderApi.queryOrder, sleeping 0, 1, 2, 3 and 5
 * seconds before each, so the worst case blocks for 11 seconds plus request time and belongs on a
 * worker thread. The query callback fires before queryOrder returns, which is why paid, lastCode
 * and lastMsg are already set when checked after each call. Callers build it with create,
 * optionally chain orderParams, then run it once.
 */
package com.alralin.empay.core

import android.os.SystemClock
import com.alralin.empay.callback.IEMPayCallback
import com.alralin.empay.model.EMOrder
import com.alralin.empay.net.IEMApiCallback
import com.alralin.empay.net.OrderApi
import com.alralin.empay.utils.EMPayEvent

/**
 * After the cashier says paid, asks the order server for the order's state until it reads paid,
 * waiting a little longer between tries; the order counts as unpaid when every try is used up.
 */
class CheckOrderTask private constructor(private val order: EMOrder, private val callback: IEMPayCallback?) :
    Runnable {

    companion object {
        private val DELAYS = longArrayOf(0, 1000, 2000, 3000, 5000)

        fun create(order: EMOrder, callback: IEMPayCallback?): CheckOrderTask = CheckOrderTask(order, callback)
    }

    private var orderParams: String? = null

    /**
     * Set before run; the string is appended to each query body and passed to every query event.
     */
    fun orderParams(orderParams: String?): CheckOrderTask {
        this.orderParams = orderParams
        return this
    }

    override fun run() {
        var lastCode = -204
        var lastMsg: String? = "ERR_ORDER_NOT_PAID"
        for ((index, delay) in DELAYS.withIndex()) {
            if (delay > 0) {
                val before = SystemClock.elapsedRealtime()
                SystemClock.sleep(delay)
                EMPayEvent.sendLoopThread(SystemClock.elapsedRealtime() - before, delay)
            }
            val t = SystemClock.elapsedRealtime()
            var paid: EMOrder? = null
            OrderApi.queryOrder(order.tradeNo, orderParams, object : IEMApiCallback<EMOrder?> {
                override fun onApiFail(errCode: Int, errMsg: String?) {
                    lastCode = errCode
                    lastMsg = errMsg
                    EMPayEvent.sendQueryOrder(orderParams, SystemClock.elapsedRealtime() - t, false, errCode, errMsg, order, index)
                }

                override fun onApiSuccess(emOrder: EMOrder?) {
                    // A null order, as parseOrder gives when trade_no is missing, counts as
                    // unpaid.
                    val success = emOrder?.isPaySuccess == true
                    // The server's status is copied onto the task's order even when unpaid, so the
                    // final error callback carries the last status read.
                    emOrder?.let { order.status = it.status }
                    lastCode = if (success) 0 else -204
                    lastMsg = if (success) "success" else "ERR_ORDER_NOT_PAID"
                    EMPayEvent.sendQueryOrder(orderParams, SystemClock.elapsedRealtime() - t, success, lastCode, lastMsg, order, index)
                    if (success) paid = order
                }
            })
            if (paid != null) {
                callback?.onPaySuccess(order)
                return
            }
            // Without a server address every later try would fail the same way, so stop and report
            // -201 at once; network and HTTP errors keep retrying.
            if (lastCode == OrderApi.ERR_NO_SERVER) break
        }
        callback?.onPayError(lastCode, lastMsg, order)
    }
}
