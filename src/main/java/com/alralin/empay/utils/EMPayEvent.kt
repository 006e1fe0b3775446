/*
 * Builds analytics events for the pay flow and forwards them to the configured sender. Every send
 * method starts from buildParams, which adds pay_aid, and then adds its own fields. The
 * order-related methods also call handleOrder to copy the order and selected query parameters.
 * send passes the event name and JSON to onEventSender on EMInfo's config, and when no config
 * exists the event is dropped.
 */
package com.alralin.empay.utils

import com.alralin.empay.model.EMOrder
import com.alralin.empay.init.EMInfo
import org.json.JSONObject

object EMPayEvent {

    private const val TAG = "EMPayEvent"

    /**
     * All event names carry this prefix; for example, N_PAY is "empay_pay".
     */
    private const val PRE = "empay_"

    private const val N_INIT = PRE + "init"

    private const val N_PAY = PRE + "pay"

    private const val N_PAY_BEGIN = PRE + "pay_begin"

    private const val N_CREATE_ORDER = PRE + "create_order"

    private const val N_TTPAY = PRE + "ttpay"

    private const val N_QUERY_ORDER = PRE + "query_order"

    private const val N_LOOP_THREAD = PRE + "loop_thread"

    fun sendInit(duration: Long, code: Int, msg: String) {
        val valObject = buildParams()
        valObject.putOpt("duration", duration)
        valObject.putOpt("code", code)
        valObject.putOpt("msg", msg)
        send(N_INIT, valObject)
    }

    fun sendPayBegin(orderParams: String?) {
        val valObject = buildParams()
        handleOrder(orderParams, null, valObject)
        send(N_PAY_BEGIN, valObject)
    }

    fun sendPayResult(orderParams: String?, duration: Long, isSuccess: Boolean, errCode: Int, errMsg: String?, order: EMOrder?) {
        val valObject = buildParams()
        valObject.putOpt("duration", duration)
        // success is sent as the string "yes" or "no", not as a boolean.
        valObject.putOpt("success", if (isSuccess) "yes" else "no")
        valObject.putOpt("err_code", errCode)
        valObject.putOpt("err_msg", errMsg)
        handleOrder(orderParams, order, valObject)
        send(N_PAY, valObject)
    }

    fun sendCreateOrder(orderParams: String?, duration: Long, isSuccess: Boolean, errCode: Int, errMsg: String?, order: EMOrder?) {
        val valObject = buildParams()
        valObject.putOpt("duration", duration)
        valObject.putOpt("success", if (isSuccess) "yes" else "no")
        valObject.putOpt("err_code", errCode)
        valObject.putOpt("err_msg", errMsg)
        handleOrder(orderParams, order, valObject)
        send(N_CREATE_ORDER, valObject)
    }

    fun sendTTCJPay(orderParams: String?, duration: Long, isSuccess: Boolean, errCode: Int, errMsg: String?, order: EMOrder?) {
        val valObject = buildParams()
        valObject.putOpt("duration", duration)
        valObject.putOpt("success", if (isSuccess) "yes" else "no")
        valObject.putOpt("err_code", errCode)
        valObject.putOpt("err_msg", errMsg)
        handleOrder(orderParams, order, valObject)
        send(N_TTPAY, valObject)
    }

    fun sendQueryOrder(orderParams: String?, duration: Long, isSuccess: Boolean, errCode: Int, errMsg: String?, order: EMOrder?, loopCount: Int) {
        val valObject = buildParams()
        valObject.putOpt("duration", duration)
        valObject.putOpt("success", if (isSuccess) "yes" else "no")
        valObject.putOpt("err_code", errCode)
        valObject.putOpt("err_msg", errMsg)
        valObject.putOpt("loop", loopCount)
        handleOrder(orderParams, order, valObject)
        send(N_QUERY_ORDER, valObject)
    }

    fun sendLoopThread(all: Long, delay: Long) {
        val valObject = buildParams()
        valObject.putOpt("duration", all)
        valObject.putOpt("delay", delay)
        // wait is the part of the total not spent in the delay; for example, all 500 and delay 200
        // give wait 300.
        valObject.putOpt("wait", (all - delay))
        send(N_LOOP_THREAD, valObject)
    }

    private fun handleOrder(orderParams: String?, order: EMOrder?, jsonObject: JSONObject) {
        order?.let {
            jsonObject.putOpt("order_no", it.tradeNo)
            jsonObject.putOpt("order_status", it.status)
        }
        orderParams?.let {
            // orderParams is read as a query string without URL decoding. For example,
            // "shortplay_id=12&combo_id=3&x=1" adds shortplay_id "12" and combo_id "3" and ignores
            // x. A value containing '=' is cut at the first '='.
            val paramsList = it.split("&")
            if (paramsList.isNotEmpty()) {
                for (xx in paramsList) {
                    val keyValue = xx.split("=")
                    val key = keyValue.getOrNull(0)
                    val v = keyValue.getOrNull(1)
                    // Pairs with an empty key or an empty value are skipped; for example,
                    // "combo_id=" adds nothing.
                    if (key.isNullOrEmpty() || v.isNullOrEmpty()) {
                        continue
                    }
                    when (key) {
                        "shortplay_id",
                        "combo_id" -> {
                            jsonObject.putOpt(key, v)
                        }
                    }
                }
            }
        }
        // combo_type is "2" only when shortplay_id is present and not "0". So shortplay_id=0, or
        // no orderParams at all, gives "1".
        val shortplayId = jsonObject.optString("shortplay_id", "")
        if (shortplayId.isNotEmpty() && shortplayId != "0") {
            jsonObject.putOpt("combo_type", "2")
        } else {
            jsonObject.putOpt("combo_type", "1")
        }
    }

    private fun buildParams(): JSONObject {
        val jsonObject = JSONObject()
        // Without a config, pay_aid falls back to "0".
        jsonObject.putOpt("pay_aid", EMInfo.getConfig()?.getAppId() ?: "0")
        return jsonObject
    }

    private fun send(event: String, jsonObject: JSONObject) {
        EMInfo.getConfig()?.onEventSender(event, jsonObject)
    }

}
