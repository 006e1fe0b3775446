/*
 * Runs one payment attempt. run reports a begin event and asks OrderApi to build an order from the
 * raw parameter string. A valid order has its payData JSON flattened into a map and passed to
 * TTPayHelper. A zero result code then hands over to CheckOrderTask, which gets the same callback
 * and parameters. Each stage reports its elapsed time and outcome through EMPayEvent, and any
 * failure ends the chain with onPayError; because the constructor is private, create wraps every
 * callback in EMPayCallbackWrapper.
 */
package com.alralin.empay.core

import android.os.SystemClock
import android.webkit.WebView
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult
import com.alralin.empay.callback.IEMPayCallback
import com.alralin.empay.model.EMOrder
import com.alralin.empay.net.IEMApiCallback
import com.alralin.empay.net.OrderApi
import com.alralin.empay.utils.EMPayEvent
import com.alralin.empay.utils.EMPayLog
import com.alralin.empay.utils.TTPayHelper
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject

class PayTask private constructor(private val orderParams: String, private val callback: IEMPayCallback?) : Runnable {

    companion object {
        private const val TAG = "PayTask"

        fun create(params: String, callback: IEMPayCallback?): PayTask {
            return PayTask(params, EMPayCallbackWrapper(params, callback))
        }
    }

    override fun run() {
        EMPayEvent.sendPayBegin(orderParams)
        createOrder()
    }

    private fun createOrder() {
        // elapsedRealtime keeps the measured durations unaffected by wall-clock changes.
        val t1 = SystemClock.elapsedRealtime()
        OrderApi.buildOrder(orderParams, object : IEMApiCallback<EMOrder?> {
            override fun onApiFail(errCode: Int, errMsg: String?) {
                EMPayEvent.sendCreateOrder(orderParams, SystemClock.elapsedRealtime() - t1, false, errCode, errMsg, null)
                callback?.onPayError(errCode, errMsg, null)
            }

            override fun onApiSuccess(emOrder: EMOrder?) {
                // The order is usable only when isRight holds, meaning tradeNo and payData are
                // both non-empty. A non-null order missing either one is still reported as -202,
                // with the order attached.
                val isSuccess = emOrder?.isRight == true
                EMPayEvent.sendCreateOrder(orderParams, SystemClock.elapsedRealtime() - t1, isSuccess, if (isSuccess) 0 else -202, if (isSuccess) "success" else "ERR_ORDER_RSP_NULL", null)
                if (emOrder == null || !isSuccess) {
                    callback?.onPayError(-202, "ERR_ORDER_RSP_NULL", emOrder)
                    return
                }
                callTTCJPay(emOrder)
            }
        })
    }

    private fun callTTCJPay(order: EMOrder) {
        val t2 = SystemClock.elapsedRealtime()
        try {
            val payParams: MutableMap<String, String> = HashMap()
            // A null payData becomes an empty string, which makes JSONObject throw, so the catch
            // below reports it.
            val strPayData = order.payData ?: ""
            val jsonObj = JSONObject(strPayData)
            val keysIterator: Iterator<String?> = jsonObj.keys()
            while (keysIterator.hasNext()) {
                val key: String? = keysIterator.next()
                // Every top-level value is turned into text by optString, so {"amount":100} yields
                // amount -> "100" and nested objects arrive as their JSON text.
                val value: String = jsonObj.optString(key)
                payParams[key!!] = value
            }

            TTPayHelper.pay(payParams, object : TTCJPayObserver {
                override fun onWebViewInit(p0: WeakReference<WebView>?) {

                }

                override fun onPayCallback(cjPayResult: TTCJPayResult?) {
                    // Only code 0 counts as paid. A null result is reported as code -1 both in the
                    // event and in the error callback.
                    val payResult = cjPayResult?.code == 0
                    EMPayEvent.sendTTCJPay(orderParams, SystemClock.elapsedRealtime() - t2, payResult, if (payResult) 0 else cjPayResult?.code ?: -1, if (payResult) "success" else "ttcjpay error", order)
                    if (payResult) {
                        checkOrder(order, cjPayResult)
                        return
                    }
                    callback?.onPayError(cjPayResult?.code ?: -1, "ttcjpay error", order)
                }

                override fun onEvent(p0: String?, p1: Map<String, String>?) {}
                override fun onMonitor(p0: String?, code: Int, p2: JSONObject?) {}
            })

        } catch (e: Throwable) {
            EMPayLog.e(TAG, "ttcjpay error: ", e)
            // Failures in parsing or in TTPayHelper.pay go to the event as -2 with the stack
            // trace, and to the callback as -1 with the message.
            EMPayEvent.sendTTCJPay(orderParams, SystemClock.elapsedRealtime() - t2, false, -2, e.stackTraceToString(), order)
            callback?.onPayError(-1, "ttcjpay error2: ${e.message}", order)
        }

    }

    private fun checkOrder(order: EMOrder, cjPayResult: TTCJPayResult?) {
        // run is called directly, so the check executes on whichever thread delivered
        // onPayCallback.
        CheckOrderTask.create(order, callback).orderParams(orderParams).run()
    }
}
