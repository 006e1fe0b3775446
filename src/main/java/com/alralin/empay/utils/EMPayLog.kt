/*
 * Logging wrapper that prefixes every tag with "EMPay-". Both d and e write at error level through
 * Log.e, and the forms without a tag use an empty one.
 */
package com.alralin.empay.utils

import android.util.Log

object EMPayLog {

    private const val ROOT_TAG = "EMPay-"

    fun d(msg: String) {
        d("", msg)
    }

    fun d(tag: String, msg: String) {
        Log.e(ROOT_TAG + tag, msg)
    }

    fun e(msg: String, t: Throwable? = null) {
        e("", msg, t)
    }

    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(ROOT_TAG + tag, msg, t)
    }

}
