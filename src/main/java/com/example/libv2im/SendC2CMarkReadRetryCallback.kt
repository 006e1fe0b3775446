package com.example.libv2im

import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Same behaviour as SendC2CMarkReadCallback, used once the friend add step has run; it then tells
 * the caller's callback whether the send worked.
 */
class SendC2CMarkReadRetryCallback(private val peer: String, private val callback: (Boolean) -> Unit) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null)
        callback(true)
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.d("发送c2c消息失败" + code + desc)
        callback(false)
    }

    override fun onProgress(progress: Int) {
    }

}
