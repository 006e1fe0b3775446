package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Adapts the SDK send result to a lambda of (success, code, description); success reports code 0
 * and an empty description. Progress is ignored.
 */
class SendMessage4Callback(private val callback: (Boolean, Int, String) -> Unit) :
    V2TIMSendCallback<V2TIMMessage> {
    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(message: V2TIMMessage?) {
        callback(true, 0, "")
    }

    override fun onError(code: Int, desc: String?) {
        callback(false, code, desc ?: "")
    }
}
