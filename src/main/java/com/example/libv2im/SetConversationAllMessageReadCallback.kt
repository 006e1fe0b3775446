package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Reduces the SDK result to a plain success flag.
 */
class SetConversationAllMessageReadCallback(private val callback: (Boolean) -> Unit) : V2TIMCallback {
    override fun onSuccess() {
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }
}
