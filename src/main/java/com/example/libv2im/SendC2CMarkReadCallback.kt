/*
 * After a successful send, it marks the peer's one-to-one messages read and passes no callback for
 * that call. A send error is only logged, and progress is ignored.
 */
package com.example.libv2im

import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

class SendC2CMarkReadCallback(private val peer: String) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peer, null)
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.d("发送c2c消息失败" + code + desc)
    }

    override fun onProgress(progress: Int) {
    }

}
