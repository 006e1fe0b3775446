package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Reports whether any conversation has unread messages; an error reports none.
 */
class ShowRedPointCallback(private val callback: (Boolean) -> Unit) : V2TIMValueCallback<Long> {
    override fun onSuccess(t: Long?) {
        callback((t ?: 0L) > 0L)
    }

    override fun onError(code: Int, desc: String?) {
        callback(false)
    }
}
