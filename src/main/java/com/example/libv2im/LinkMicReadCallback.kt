package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of marking a link-mic sender's conversation read; nothing depends on it.
 */
class LinkMicReadCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
