/*
 * Builds OkHttp requests on the client that com.quararen.http.HttpHelper shares, and runs them
 * asynchronously. Form posts go to API_URL plus the call name. Their lambda callback runs on
 * OkHttp's background thread and gets the body or null. Plain GETs instead hand their body to the
 * main thread. parseXiaobaiApi turns a reply body into a typed HttpResponseBean, and one lazily
 * built instance serves every caller through getInstance.
 */
package com.fenterex.video.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.galmeto.base.bean.HttpResponseBean
import com.galmeto.base.helper.UserInfoManager
import com.quararen.toast.ToastUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Calls of the short-drama screens to the app's "MyApi" service (the one the program's own
 * HttpService posts its A* calls to), each answered with the reply body.
 */
class HttpHelper private constructor() {

    /**
     * Reports the coin task [taskName] (a [com.fenterex.video.base.TaskName]) as done for the user
     * signed in; [callback] gets the reply body, or null when the call failed.
     */
    fun coinTaskComplete(taskName: String, callback: (String?) -> Unit) {
        // userId falls back to an empty string when no user info is held, so the task is still
        // posted.
        val form = FormBody.Builder()
            .add("app_key", APP_KEY)
            .add("userId", UserInfoManager.getComUserInfo()?.userId ?: "")
            .add("task_name", taskName)
            .build()
        // The call name is appended to API_URL, so this form goes to the ACoinTaskComplete call.
        post("ACoinTaskComplete", form, callback)
    }

    /**
     * Answers of a plain GET, such as the WeChat sign-in pages.
     */
    interface CallBack {
        fun onResult(data: String)
    }

    /**
     * GETs [url] and hands the reply body to [callBack] on the main thread; a failed call (no
     * connection or an error status) calls nothing.
     */
    fun getHttp(url: String, callBack: CallBack) {
        val request = Request.Builder().url(url).get().build()
        // enqueue runs the call on OkHttp's dispatcher threads, so both Callback methods arrive
        // off the main thread.
        com.quararen.http.HttpHelper.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                // string() consumes the body, so it is read exactly once, here.
                val body = response.body?.string()
                if (response.isSuccessful && body != null) {
                    // Only a successful reply with a body reaches the callback. It is posted to
                    // the main looper so the callback may touch views.
                    Handler(Looper.getMainLooper()).post { callBack.onResult(body) }
                }
            }
        })
    }

    private fun post(api: String, form: FormBody, callback: (String?) -> Unit) {
        val request = Request.Builder().url(API_URL + api).post(form).build()
        com.quararen.http.HttpHelper.getClient().newCall(request).enqueue(object : Callback {
            // A network failure reports null, so, unlike getHttp, this callback is called on every
            // outcome.
            override fun onFailure(call: Call, e: IOException) {
                callback(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string()
                // A non-2xx reply gives null even if it carried a body. The callback still runs on
                // OkHttp's thread, so any UI work must be posted by the caller.
                callback(if (response.isSuccessful) body else null)
            }
        })
    }

    companion object {
        private const val API_URL = "http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/"
        private const val APP_KEY = "YOUR_APP_KEY"

        /**
         * lazy is synchronized by default, so concurrent first calls still share one instance.
         */
        private val helper by lazy { HttpHelper() }

        @JvmStatic
        fun getInstance(): HttpHelper = helper

        /**
         * Parses a reply of the API; an empty or missing reply gives err_code -1. A server error
         * message is shown as a toast.
         */
        @JvmStatic
        fun <T> parseXiaobaiApi(response: String?, clazz: Class<T>): HttpResponseBean<T> {
            // A null or zero-length reply never reaches the parser. It comes back as the error
            // bean without any toast.
            if (TextUtils.isEmpty(response)) {
                return HttpResponseBean(-1, "返回空")
            }
            // The anonymous TypeReference is given clazz so fastjson can put the concrete class
            // where generics erased T.
            val result = JSON.parseObject(response, object : TypeReference<HttpResponseBean<T>>(clazz) {})!!
            // Any non-empty err_msg is toasted, whatever the reply's code, and the whole result is
            // still returned for the caller to check.
            if (!TextUtils.isEmpty(result.getErr_msg())) {
                ToastUtil.show(result.getErr_msg())
            }
            return result
        }
    }
}
