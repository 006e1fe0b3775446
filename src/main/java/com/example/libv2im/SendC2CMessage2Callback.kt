/*
 * Decides how a one-to-one message is sent, based on the friend list that the SDK returns. If peer
 * is in the list, the message is built and sent at once, and the result goes to
 * SendC2CMarkReadCallback and to callback. If peer is not found, a friend add request is made
 * first, and SendC2CFriendAddCallback sends the message after it succeeds. A failed friend list
 * query reports false.
 */
package com.example.libv2im

import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

class SendC2CMessage2Callback(
    private val peer: String,
    private val imMessage: IMMessage<*>,
    private val receiver: String?,
    private val groupID: String?,
    private val callback: (Boolean) -> Unit
) : V2TIMValueCallback<List<V2TIMFriendInfo>> {
    override fun onSuccess(timFriends: List<V2TIMFriendInfo>?) {
        // A null friend list returns at once: nothing is sent and callback is not called.
        if (timFriends != null) {
            for (friend in timFriends) {
                if (friend.userID == peer) {
                    val messageManager: V2TIMMessageManager = V2TIMManager.getMessageManager()
                    val realMessage = (imMessage.buildTimMsg() as V2ImBean).timMessage
                    val markRead: V2TIMSendCallback<V2TIMMessage> = SendC2CMarkReadCallback(peer)
                    messageManager.sendMessage(
                        realMessage, receiver, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                        false, null, object : V2TIMSendCallback<V2TIMMessage> {
                            override fun onProgress(progress: Int) {
                                markRead.onProgress(progress)
                            }

                            // markRead runs before callback, so the read mark is requested before
                            // the caller hears true.
                            override fun onSuccess(message: V2TIMMessage?) {
                                markRead.onSuccess(message)
                                callback(true)
                            }

                            override fun onError(code: Int, desc: String?) {
                                markRead.onError(code, desc)
                                callback(false)
                            }
                        }
                    )
                    // Returning here ends the loop and skips the friend add below; without it, a
                    // friend add would follow and the message would be sent a second time.
                    return
                }
            }
        } else {
            return
        }
        // not a friend yet: add the peer first, then send
        val v2TIMFriendAddApplication = V2TIMFriendAddApplication(peer)
        v2TIMFriendAddApplication.friendGroup = "好友"
        V2TIMManager.getFriendshipManager().addFriend(
            v2TIMFriendAddApplication,
            SendC2CFriendAddCallback(imMessage, receiver, groupID, peer, callback)
        )
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.e("获取好友状态关系失败$desc")
        callback(false)
    }
}
