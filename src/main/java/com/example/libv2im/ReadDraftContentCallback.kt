/*
 * Hands a conversation's draft text to the callback only when both the conversation and its draft
 * are non-null; errors are ignored.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback

class ReadDraftContentCallback(private val callback: (String) -> Unit) :
    V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(t: V2TIMConversation?) {
        if (t != null && t.draftText != null) {
            callback(t.draftText)
        }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
