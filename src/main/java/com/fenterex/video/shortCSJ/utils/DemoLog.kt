/*
 * Both overloads write at debug level. The one-argument form uses the shared tag.
 */
package com.fenterex.video.shortCSJ.utils

import android.util.Log

/**
 * Debug log of the short-drama SDK pages and their listeners.
 */
object DemoLog {
    private const val TAG = "DJXDemo"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
