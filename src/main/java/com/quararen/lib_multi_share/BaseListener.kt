/*
 * Callback contract for share, login and pay results; every method has a default body that only
 * writes a debug log, so implementers override just the events they need.
 */
package com.quararen.lib_multi_share

import android.util.Log
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo

interface BaseListener {
    fun onCancel() {
        Log.d("onCancel<--------->", "mutl-share canceld")
    }

    fun onSuccess() {
        Log.d("onSuccess<--------->", "mutl-share onSuccess")
    }

    fun onGetUserInfo(userInfo: AuthUserInfo) {
        Log.d("userInfo<--------->", "mutl-share userInfo:${userInfo.nickName}")
    }

    fun onError(errorMsg: String) {
        Log.d("onError<--------->", "mutl-share error:$errorMsg")
    }

}
