/*
 * Converts a Tencent IM V2 message into a V2ImBean: it copies the sender, timestamp, status and
 * conversation fields, and turns the SDK element into the matching shared message-element type.
 * Two paths exist. With isGroupSystem set, the SDK message is kept but a group system element is
 * made from the groupId, dataJson and subType arguments. Otherwise the fields are read from the
 * message itself and chosen by its elemType. For sound messages received from others, the
 * element's path is filled in later by an asynchronous URL lookup, so it may still be unset when
 * the bean is returned.
 */
package com.example.libv2im

import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.IMGroupSystemElemType
import com.example.basebean.bean.im.IMIMageType
import com.example.basebean.bean.im.IMMessageStatus
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.messageelem.IMCustomElem
import com.example.basebean.bean.im.messageelem.IMFaceIm
import com.example.basebean.bean.im.messageelem.IMFileElem
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem
import com.example.basebean.bean.im.messageelem.IMImageElem
import com.example.basebean.bean.im.messageelem.IMLocationElem
import com.example.basebean.bean.im.messageelem.IMSoundElem
import com.example.basebean.bean.im.messageelem.IMTextElem
import com.example.basebean.bean.im.messageelem.ImImageItem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

object V2beanext {

    /**
     * The defaults make the plain call setData(msg) take the normal message path; the other
     * parameters matter only when isGroupSystem is true.
     */
    fun setData(
        msg: V2TIMMessage,
        isGroupSystem: Boolean = false,
        groupId: String = "",
        dataJson: String = "",
        subType: IMGroupSystemElemType = IMGroupSystemElemType.INVALID
    ): V2ImBean {
        val result = V2ImBean()
        // The raw message is kept in every case, so V2ImBean methods such as setMsgRead and
        // getMessageUniqueId still work on system notices.
        result.timMessage = msg
        result.timestamp = msg.timestamp
        if (isGroupSystem) {
            //系统提示消息
            val systemElem = IMGroupSystemElem()
            systemElem.groupId = groupId
            // The group ID also fills the operator and sender fields, so the notice appears to
            // come from the group rather than from a user.
            systemElem.opUser = groupId
            // dataJson is stored as bytes using Kotlin's default UTF-8 encoding.
            systemElem.userData = dataJson.toByteArray()
            systemElem.subType = subType
            result.timElem = systemElem
            result.selfSend = false
            result.senderId = groupId
            result.imConversationType = IMConversationType.System
            result.senderName = msg.nickName ?: ""
            result.imMessageType = ImMessageType.GroupSystem
        } else {
            result.selfSend = msg.isSelf
            result.senderId = msg.sender ?: ""
            result.senderName = msg.nickName ?: ""
            // A group ID takes priority as the conversation peer; otherwise the user ID is used,
            // and an empty string when both are null.
            result.conversationPeer = msg.groupID ?: msg.userID ?: ""
            // Status codes not listed leave imMessageStatus at whatever value the bean starts
            // with.
            when (msg.status) {
                0 -> result.imMessageStatus = IMMessageStatus.Invalid
                V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> result.imMessageStatus = IMMessageStatus.Sending
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> result.imMessageStatus = IMMessageStatus.SendSucc
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> result.imMessageStatus = IMMessageStatus.SendFail
                V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED -> result.imMessageStatus = IMMessageStatus.HasDeleted
                V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED -> result.imMessageStatus = IMMessageStatus.LocalImported
                6 -> result.imMessageStatus = IMMessageStatus.HasRevoked
                else -> {
                }
            }
            // The conversation counts as C2C whenever groupID is null, even if userID is null too.
            if (msg.groupID == null) {
                result.imConversationType = IMConversationType.C2C
            } else {
                result.imConversationType = IMConversationType.Group
            }
            // Element types not listed leave imMessageType and timElem at the bean's initial
            // values.
            when (msg.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> {
                    val elem = IMTextElem()
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Invalid
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    val elem = IMTextElem()
                    elem.text = msg.textElem.text
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Text
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    val elem = IMCustomElem()
                    elem.data = msg.customElem.data
                    elem.ext = msg.customElem.extension
                    elem.desc = msg.customElem.description
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Custom
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    val elem = IMImageElem()
                    // Copies each image variant the SDK reports into the shared element, in the
                    // SDK's order.
                    for (item in msg.imageElem.imageList) {
                        val item2 = ImImageItem()
                        item2.height = item.height
                        item2.size = item.size
                        // A variant whose type is none of the three listed keeps ImImageItem's
                        // default type.
                        when (item.type) {
                            V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN -> item2.type = IMIMageType.Original
                            V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB -> item2.type = IMIMageType.Thumb
                            V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE -> item2.type = IMIMageType.Large
                        }
                        item2.url = item.url
                        item2.uuid = item.uuid
                        item2.width = item.width
                        elem.imageList.add(item2)
                    }
                    elem.path = msg.imageElem.path
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Image
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    val elem2 = IMSoundElem()
                    elem2.dataSize = msg.soundElem.dataSize
                    elem2.duration = msg.soundElem.duration
                    // A self-sent sound already has a local file, so its path is used directly. A
                    // received sound needs its download URL fetched first.
                    if (msg.isSelf) {
                        elem2.path = msg.soundElem.path
                    } else {
                        // This callback writes into elem2 after setData may have returned, so
                        // readers of path can see it change later. If the lookup fails, path keeps
                        // its initial value.
                        msg.soundElem.getUrl(object : V2TIMValueCallback<String?> {
                            override fun onSuccess(url: String?) {
                                elem2.path = url ?: ""
                            }

                            override fun onError(errorCode: Int, errorMsg: String?) {
                            }
                        })
                    }
                    elem2.uuid = msg.soundElem.uuid
                    result.timElem = elem2
                    result.imMessageType = ImMessageType.Sound
                }
                // Video and the tip types below set only the message type; no element is attached,
                // so timElem stays at the bean's initial value.
                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> {
                    result.imMessageType = ImMessageType.Video
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                    val elem = IMFileElem()
                    // Only the name, size and uuid are copied; the file's local path is not, so
                    // downloading goes through V2ImBean.downloadFile on the held SDK message.
                    elem.fileName = msg.fileElem.fileName
                    elem.fileSize = msg.fileElem.fileSize
                    elem.uuid = msg.fileElem.uuid
                    result.timElem = elem
                    result.imMessageType = ImMessageType.File

                }
                V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION -> {
                    val elem = IMLocationElem()
                    elem.desc = msg.locationElem.desc
                    elem.latitude = msg.locationElem.latitude
                    elem.longitude = msg.locationElem.longitude
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Location
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                    val elem = IMFaceIm()
                    elem.data = msg.faceElem.data
                    elem.index = msg.faceElem.index
                    result.timElem = elem
                    result.imMessageType = ImMessageType.Face
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                    result.imMessageType = ImMessageType.GroupTips
                }
                10 -> {
                    result.imMessageType = ImMessageType.SNSTips
                }
            }
        }
        return result
    }
}
