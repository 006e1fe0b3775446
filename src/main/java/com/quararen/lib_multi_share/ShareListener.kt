/*
 * Default listener for IcedShare.share when the caller passes none. Its overrides only log, so
 * results of such a share appear only in the debug log.
 */
package com.quararen.lib_multi_share

import android.util.Log

open class ShareListener : BaseListener {

    override fun onSuccess() {
        Log.d("onSuccess<--------->", "mutl-share onSuccess")
    }

    override fun onError(errorMsg: String) {
        Log.d("onError<--------->", "mutl-share error:$errorMsg")
    }

    override fun onCancel() {
        Log.d("onCancel<--------->", "mutl-share canceld")
    }
}
