/*
 * After a successful logout, it un-initializes the SDK and then reports true; on error, the SDK
 * stays initialized and the callback gets false.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class LoginOutCallback(private val callback: (Boolean) -> Unit) : V2TIMCallback {
    override fun onSuccess() {
        V2TIMManager.getInstance().unInitSDK();
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }
}
