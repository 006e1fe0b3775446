/*
 * Runs the second step of the send path that SendC2CMessage2Callback starts when the peer is not
 * yet a friend. Once the friend add call succeeds, it builds the SDK message from imMessage and
 * sends it to receiver or groupID. SendC2CMarkReadRetryCallback then marks the peer's messages
 * read and reports the result to callback. A failed friend add logs the error, reports false and
 * sends nothing.
 */
package com.example.libv2im

import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendC2CFriendAddCallback(
    private val imMessage: IMMessage<*>,
    private val receiver: String?,
    private val groupID: String?,
    private val peer: String,
    private val callback: (Boolean) -> Unit
) : V2TIMValueCallback<V2TIMFriendOperationResult> {
    override fun onSuccess(p0: V2TIMFriendOperationResult?) {

        val messageManager: V2TIMMessageManager = V2TIMManager.getMessageManager()
        // The cast requires buildTimMsg to return a V2ImBean; any other type throws
        // ClassCastException here.
        val realMessage =
            (imMessage.buildTimMsg() as V2ImBean).timMessage

        // The mark read step follows the send, and the caller's callback hears the result.
        messageManager.sendMessage(
            realMessage,
            receiver,
            groupID,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            null,
            SendC2CMarkReadRetryCallback(peer, callback)
        )
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.e("加好友关系失败$desc")
        callback(false)
    }
}
