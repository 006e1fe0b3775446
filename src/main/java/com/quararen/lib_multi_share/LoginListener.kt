/*
 * Open base class for login callbacks handed to IcedShare.authLogin. Its overrides only log, like
 * the interface defaults, so subclasses override what they need.
 */
package com.quararen.lib_multi_share

import android.util.Log

open class LoginListener : BaseListener {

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
