/*
 * buildOrder and queryOrder both hand their body to post, which checks the URL, sends a
 * form-encoded POST with a lazily created, shared OkHttpClient and blocks on execute, then calls
 * the callback before returning. Replies go through parseOrder, which accepts the order flat or
 * wrapped in data.
 */
package com.alralin.empay.net

import com.alralin.empay.model.EMOrder
import com.alralin.empay.utils.EMPayLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Talks to the order server: creates an order from the pay parameters (a query string) and reads
 * an order's state back. The server addresses are set by the host; while they are unset every call
 * fails with ERR_NO_SERVER, so no payment goes ahead.
 */
object OrderApi {
    private const val TAG = "OrderApi"
    /**
     * CheckOrderTask stops retrying when a query fails with this code.
     */
    const val ERR_NO_SERVER = -201
    const val ERR_NET = -203

    @JvmField
    var buildOrderUrl: String? = null

    @JvmField
    var queryOrderUrl: String? = null

    private val client by lazy { OkHttpClient() }

    fun buildOrder(orderParams: String, callback: IEMApiCallback<EMOrder?>) {
        post(buildOrderUrl, orderParams, callback)
    }

    fun queryOrder(tradeNo: String?, orderParams: String?, callback: IEMApiCallback<EMOrder?>) {
        // Example: tradeNo T1 with orderParams a=1 gives trade_no=T1&a=1; a null tradeNo gives
        // trade_no= and null or empty params add nothing.
        val body = "trade_no=" + (tradeNo ?: "") + if (orderParams.isNullOrEmpty()) "" else "&$orderParams"
        post(queryOrderUrl, body, callback)
    }

    private fun post(url: String?, body: String, callback: IEMApiCallback<EMOrder?>) {
        if (url.isNullOrEmpty()) {
            callback.onApiFail(ERR_NO_SERVER, "ERR_NO_SERVER")
            return
        }
        try {
            val request = Request.Builder().url(url)
                .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
                .build()
            client.newCall(request).execute().use { response ->
                val text = response.body?.string()
                // A non-2xx reply or an empty body fails with the HTTP status as the code, so a
                // 200 with no body gives 200 and http 200.
                if (!response.isSuccessful || text.isNullOrEmpty()) {
                    callback.onApiFail(response.code, "http ${response.code}")
                    return
                }
                // A body that is not a JSON object throws JSONException, caught below and reported
                // as ERR_NET.
                callback.onApiSuccess(parseOrder(JSONObject(text)))
            }
        } catch (e: Exception) {
            EMPayLog.e(TAG, "order api error: ", e)
            callback.onApiFail(ERR_NET, e.message)
        }
    }

    /** Reads an order from {"trade_no", "pay_data", "status"}; a missing object gives null. */
    private fun parseOrder(json: JSONObject): EMOrder? {
        // If data is absent or not an object, the top level is read instead.
        val data = json.optJSONObject("data") ?: json
        if (!data.has("trade_no")) return null
        return EMOrder().apply {
            tradeNo = data.optString("trade_no")
            payData = data.optString("pay_data")
            // A missing or non-numeric status falls back to EMOrder.ORDER_STATUS_WAIT_PAY.
            status = data.optInt("status", EMOrder.ORDER_STATUS_WAIT_PAY)
        }
    }
}
