/*
 * Abstract base for an instant-message wrapper. Subclasses supply removal, read marking, element
 * attachment, file downloads and message comparison. Shared mutable fields hold the message's
 * type, status, sender and timestamp. Profile lookups and downloads report through callbacks
 * instead of return values.
 */
package com.example.basebean.bean.im

import com.example.basebean.bean.im.msg.IMMessage

public abstract class  BaseIMMiddleBean {
    /**
     * These four fields start null until a subclass or caller assigns them.
     */
    var imMessageType:ImMessageType? = null
    var timElem: BaseIMMElem? = null
    var imConversationType:IMConversationType? = null
    var imMessageStatus:IMMessageStatus? = null
    var showChatMessageTime = false
    /**
     * Stays 0 until assigned.
     */
    var timestamp = 0L

    var userAction = 0
    var senderId = ""
    var senderName = ""

    /**
     * 发送方是否是自己
     */
    @get:JvmName("isSelfSend")
    var selfSend = true



    /**
     * 会话类型为C2C类型，此字段表示对方的 imUserId; 会话类型为 GROUP 类型，此字段表示群组的群组 Id。
     */
    var conversationPeer:String = ""

    abstract fun remove():Boolean

    abstract fun getSenderProfile(callback:(IMUserProfile) -> Unit)

    abstract fun setMsgRead()

    abstract fun setConversationMessageRead()

    abstract fun addElement(baseIMMElem: BaseIMMElem)


    /**
     * The end callback receives a Boolean when the download finishes.
     */
    abstract fun downloadFile(filePath:String,end:(Boolean) -> Unit)

    abstract fun downLoadSoundFile(filePath:String,end:(Boolean) -> Unit)


    abstract fun getMessageUniqueId():String


    /**
     * 是否是同一条消息
     */
    abstract fun isSameMessage(baseIMMiddleBean: IMMessage<BaseIMMElem>): Boolean
}
