/*
 * Thin wrapper over the shared OkHttp client for absolute URLs. Two blocking calls return the body
 * text, or an empty string on failure. One queued JSON POST reports only successful replies. A
 * single lazily made instance is handed out through getInstance.
 */
package com.galmeto.base

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Plain HTTP calls to absolute URLs outside the app's API (IM REST, content moderation), over the
 * HTTP layer's client.
 */
class HttpHelper private constructor() {

    interface SendCallback {
        fun onSendSucc(body: String)
    }

    /**
     * Read on every use, so calls always follow whatever client the HTTP layer currently returns.
     */
    private val client
        get() = com.quararen.http.HttpHelper.getClient()

    /**
     * GET on the calling thread; the body, or "" when the call fails.
     */
    fun getSync(url: String): String {
        return execute(Request.Builder().url(url).get().build())
    }

    /**
     * POSTs [body] as the form field "image" with the access token in the query (the moderation
     * API's form), on the calling thread; the reply body, or "" when the call fails.
     */
    fun postSync2(url: String, token: String?, body: String): String {
        // Form-encoded, so body is sent as the value of one field rather than as a raw payload.
        val form = okhttp3.FormBody.Builder().add("image", body).build()
        val request = Request.Builder()
            .url("$url?access_token=$token")
            .post(form)
            .build()
        return execute(request)
    }

    /**
     * POSTs [json] in the background; [callback] gets the reply body of a successful call.
     */
    fun post(url: String, json: String, callback: SendCallback?) {
        val request = Request.Builder()
            .url(url)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
        // On a network failure the callback is never called; the error is only printed.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read before the status check, so a failed reply's body is consumed
                // too; a missing body becomes an empty string.
                val body = response.body?.string() ?: ""
                if (response.isSuccessful) {
                    callback?.onSendSucc(body)
                }
            }
        })
    }

    private fun execute(request: Request): String {
        return try {
            // use closes the response once the body is read; the body of an error status is
            // returned just like a success.
            client.newCall(request).execute().use { it.body?.string() ?: "" }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        private val helper by lazy { HttpHelper() }

        @JvmStatic
        fun getInstance(): HttpHelper = helper
    }
}
