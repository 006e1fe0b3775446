/*
 * Wraps one Tencent IM V2 message so it can be used through the shared BaseIMMiddleBean contract.
 * The wrapped timMessage is the shared state behind every method here: addElement swaps in a newly
 * created SDK message, and the read, download, profile and identity methods all act on whatever
 * message is held at that moment. Download and profile results come back through SDK callbacks,
 * which are passed on to the caller's Kotlin lambda. A bean filled in by V2beanext.setData holds a
 * received message, while a bean built through addElement holds one ready to send.
 */
package com.example.libv2im

import android.text.TextUtils
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMUserProfile
import com.example.basebean.bean.im.messageelem.IMCustomElem
import com.example.basebean.bean.im.messageelem.IMFaceIm
import com.example.basebean.bean.im.messageelem.IMFileElem
import com.example.basebean.bean.im.messageelem.IMImageElem
import com.example.basebean.bean.im.messageelem.IMSoundElem
import com.example.basebean.bean.im.messageelem.IMTextElem
import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.Collections

class V2ImBean : BaseIMMiddleBean() {

    /**
     * Starts as an empty SDK message; addElement and V2beanext.setData replace it, so any other
     * method called first acts on this placeholder.
     */
    var timMessage: V2TIMMessage? = V2TIMMessage()

    /**
     * Marks the message read in its own conversation. Group messages go by groupID; the C2C branch
     * runs only when groupID is null and userID is set. Nothing happens when neither ID is set or
     * timMessage is null, and no completion callback is passed.
     */
    override fun setMsgRead() {
        if (null != timMessage) {
            timMessage?.groupID?.let {
                V2TIMManager.getMessageManager().markGroupMessageAsRead(it, null)
            } ?: timMessage?.userID?.let {
                LogUtil.d("markMessageRead2-->" + timMessage?.userID!!)
                V2TIMManager.getMessageManager().markC2CMessageAsRead(timMessage?.userID!!, null)
            }
        }
    }

    /**
     * Two beans match only when their SDK msgIDs are equal. The argument's bean must be a V2ImBean
     * and both wrapped messages must be non-null, or the cast or the !! throws.
     */
    override fun isSameMessage(baseIMMiddleBean: IMMessage<BaseIMMElem>): Boolean {
        if (timMessage!!.msgID == (baseIMMiddleBean.baseIMMessageBean as V2ImBean).timMessage!!.msgID) {
            return true
        }
        return false
    }

    /**
     * Each call builds a new SDK message from the element and replaces timMessage, so only the
     * last element added is kept. An element of any type not listed here leaves timMessage
     * unchanged.
     */
    override fun addElement(baseIMMElem: BaseIMMElem) {
        when (baseIMMElem) {
            is IMSoundElem -> {
                // The element's duration is narrowed with toInt because the SDK's sound factory
                // takes an Int.
                timMessage =
                    V2TIMManager.getMessageManager().createSoundMessage(baseIMMElem.path, baseIMMElem.duration.toInt())
            }
            is IMTextElem -> {
                timMessage = V2TIMManager.getMessageManager().createTextMessage(baseIMMElem.text)
            }
            is IMImageElem -> {
                timMessage = V2TIMManager.getMessageManager().createImageMessage(baseIMMElem.path)
            }
            is IMFileElem -> {
                timMessage = V2TIMManager.getMessageManager().createFileMessage(baseIMMElem.path, baseIMMElem.fileName)
            }
            is IMFaceIm -> {
                timMessage =
                    V2TIMManager.getMessageManager().createFaceMessage(baseIMMElem.index, baseIMMElem.data)
            }
            is IMCustomElem -> {
                timMessage = V2TIMManager.getMessageManager().createCustomMessage(baseIMMElem.data)
            }
        }
    }

    /**
     * Runs only when the held message has a file element; otherwise the callback is never invoked.
     * The callback gets true on success and false on any SDK error, and progress updates are
     * dropped.
     */
    override fun downloadFile(filePath: String, callback: (Boolean) -> Unit) {
        timMessage?.fileElem?.let {
            timMessage?.fileElem?.downloadFile(filePath, object : V2TIMDownloadCallback {
                override fun onSuccess() {
                    callback.invoke(true)
                }

                override fun onProgress(progress: V2TIMElem.V2ProgressInfo?) {
                }

                override fun onError(code: Int, desc: String?) {
                    callback.invoke(false)
                }
            })
        }
    }

    /**
     * Same pattern as downloadFile, but for the sound element: no callback at all when the message
     * carries no sound.
     */
    override fun downLoadSoundFile(filePath: String, callback: (Boolean) -> Unit) {
        timMessage?.soundElem?.let {
            timMessage?.soundElem?.downloadSound(filePath, object : V2TIMDownloadCallback {
                override fun onSuccess() {
                    callback.invoke(true)
                }

                override fun onProgress(progress: V2TIMElem.V2ProgressInfo?) {
                }

                override fun onError(code: Int, desc: String?) {
                    callback.invoke(false)
                }
            })
        }
    }

    /**
     * Looks up the sender's full profile through a one-item user list and maps the first result
     * into an IMUserProfile. If the SDK returns a null or empty list, the callback is not invoked.
     * On error, the callback gets a blank profile, so callers cannot tell a failure apart from a
     * profile with no data.
     */
    override fun getSenderProfile(callback: (IMUserProfile) -> Unit) {
        V2TIMManager.getInstance().getUsersInfo(
                Collections.singletonList(
                        timMessage!!.sender
                ),
                object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onSuccess(p0: List<V2TIMUserFullInfo>?) {
                        val userProfile: IMUserProfile?
                        if (p0 != null && p0.isNotEmpty()) {
                            userProfile = IMUserProfile()
                            userProfile.faceUrl = p0[0].faceUrl
                            // Nickname and signature are turned from null into empty strings;
                            // faceUrl and the other fields are copied as they come.
                            userProfile.nickName = p0[0].nickName ?: ""
                            userProfile.identifier = p0[0].userID
                            // allowType is stored as the string form of the SDK's integer value.
                            userProfile.allowType = p0[0].allowType.toString()
                            userProfile.selfSignature = p0[0].selfSignature ?: ""
                            userProfile.birthday = p0[0].birthday
                            userProfile.role = p0[0].role
                            userProfile.level = p0[0].level
                            callback.invoke(userProfile)
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        val userProfile = IMUserProfile()
                        callback.invoke(userProfile)
                    }
                })
    }

    /**
     * 将该消息的所属会话置为“已读”
     */
    override fun setConversationMessageRead() {
        // Uses senderId, not timMessage.userID, as the C2C peer. This bean field is filled by
        // V2beanext.setData.
        LogUtil.d("markMessageRead3-->" + senderId)
        if (!TextUtils.isEmpty(senderId)) {
            V2TIMManager.getMessageManager()
                    .markC2CMessageAsRead(senderId, object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
        }
    }

    /**
     * Always reports success without touching the SDK message.
     */
    override fun remove(): Boolean {
        return true
    }

    override fun getMessageUniqueId(): String {
        // Falls back to an empty string when no message is held or it has no msgID.
        return timMessage?.msgID ?: ""
    }
}
