/*
 * Wraps the TTCJPay SDK singleton and configures it from EMInfo on every call: context, app id,
 * did and server environment. init() attaches a log-only monitor, then reports the outcome and
 * duration through EMPayEvent. pay() sends the request params along with a copy of the configured
 * risk info. It also wraps the caller's observer, so every SDK callback is logged before being
 * passed on. After any pay result whose code is not 110, all SDK state is released.
 */
package com.alralin.empay.utils

import android.os.SystemClock
import android.webkit.WebView
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayMonitor
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils
import com.alralin.empay.init.EMInfo
import org.json.JSONObject
import java.lang.ref.WeakReference

internal object TTPayHelper {
    private const val TAG = "TTPayHelper"
    fun init() {
        // elapsedRealtime is monotonic, so the reported duration is unaffected by changes to the
        // wall clock.
        val start = SystemClock.elapsedRealtime()
        var level = 0
        var detail: String
        try {
            getCJInstance()
                .setMonitor(EMMonitor())
                .setIsUsingGecko(false)
                .setIsUsingTTNet(false)
                .init()
            detail = "success"
        } catch (e: Exception) {
            detail = e.stackTraceToString()
            // Level 1 marks failure; the init event below is still sent, with the stack trace in
            // place of "success".
            level = 1
            EMPayLog.e(TAG, "empay init error: ", e)
        }
        val end = SystemClock.elapsedRealtime()
        EMPayEvent.sendInit(end - start, level, detail)
    }

    fun pay(params: Map<String, String>?, observer: TTCJPayObserver?) {
        getCJInstance()
            .setRequestParams(params)
            .setRiskInfoParams(riskInfo())
            .setObserver(EMObserver(observer))
            .execute()
    }

    /**
     * Builds a new HashMap on each call and copies the configured risk entries into it; with no
     * config or no risk info, the SDK gets an empty map.
     */
    private fun riskInfo(): Map<String, String> = HashMap<String, String>().also { riskMap ->
        EMInfo.config?.riskInfo?.let { map ->
            map.forEach {
                riskMap[it.key] = it.value
            }
        }
    }

    private fun getCJInstance(): TTCJPayUtils {
        val instance = TTCJPayUtils.getInstance()
            .setContext(EMInfo.context)
            .setAid(EMInfo.config?.appId)
            .setDid(EMInfo.config?.did)
        // The pair's first value picks the server type: 1 gives type 0, and 2 gives type 2. Its
        // second value becomes the BOE env. Any other value leaves the singleton's earlier server
        // settings as they were.
        EMInfo.config?.onPpeOrBoe()?.let {
            when (it.first) {
                1 -> instance.setServerType(0).setBoeEnv(it.second as String?)
                2 -> instance.setServerType(2).setBoeEnv(it.second as String?)
                else -> {}
            }
        }
        return instance
    }

    private class EMMonitor : TTCJPayMonitor {
        override fun monitorEvent(serviceName: String?,
                                  category: JSONObject?,
                                  metric: JSONObject?,
                                  extra: JSONObject?) {
            EMPayLog.d(TAG, "monitorEvent: $serviceName, $category, $metric, $extra")
        }
    }

    private class EMObserver(private val observer: TTCJPayObserver?) : TTCJPayObserver {
        override fun onPayCallback(result: TTCJPayResult?) {
            EMPayLog.d(TAG, "onPayCallback: ${result?.code}, ${result?.describeContents()}, ${result?.callBackInfo}")
            // A result with code 110 is only logged. Any other result, including null (its code is
            // null, which is not 110), goes to the caller and then releaseAll runs.
            if (result?.code != 110) {
                observer?.onPayCallback(result)
                TTCJPayUtils.getInstance().releaseAll()
            }
        }

        override fun onEvent(name: String?, params: MutableMap<String, String>?) {
            EMPayLog.d(TAG, "onEvent: $name, $params")
            observer?.onEvent(name, params)
        }

        override fun onWebViewInit(webRef: WeakReference<WebView>?) {
            EMPayLog.d(TAG, "onWebViewInit: $webRef")
            observer?.onWebViewInit(webRef)
        }

        override fun onMonitor(name: String?, code: Int, json: JSONObject?) {
            EMPayLog.d(TAG, "onMonitor: $name, $code, $json")
            observer?.onMonitor(name, code, json)
        }
    }
}
