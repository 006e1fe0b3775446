/*
 * Reduces an SDK completion callback to a single true or false call, and drops the error code and
 * description.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

class DeleteConversationAndLocalMsgsCallback(private val callback: (Boolean) -> Unit) :
    V2TIMCallback {
    override fun onSuccess() {
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }
}
