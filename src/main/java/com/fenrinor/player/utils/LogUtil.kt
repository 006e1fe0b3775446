/*
 * Writes debug and error lines to logcat under one fixed tag; @JvmStatic lets Java call LogUtil.d
 * directly.
 */
package com.fenrinor.player.utils

import android.util.Log

/**
 * The player's debug log.
 */
object LogUtil {
    private const val TAG = "HappyPlayer"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String?, tr: Throwable?) {
        Log.e(TAG, msg, tr)
    }
}
