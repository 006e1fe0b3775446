/*
 * Reduces an SDK send callback to true on success and false on error; progress updates and the
 * sent message are ignored.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class SendC2CMessageCallback(private val callback: (Boolean) -> Unit) :
    V2TIMSendCallback<V2TIMMessage> {
    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(message: V2TIMMessage?) {
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }
}
