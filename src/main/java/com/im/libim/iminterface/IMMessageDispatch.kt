/*
 * Fans incoming IM messages out to the listener collections held by the IMMiddleInterface base
 * class, choosing the collection by message kind. Link-mic, extra custom and private messages
 * reach every listener in their list, in list order. Group and group-system messages reach only
 * the listeners whose bound group-id list contains the message's group id. No filtering or copying
 * happens here; each listener gets the same message object.
 */
package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.IMMiddleInterface

/***
 * 处理消息分发的类
 */
class IMMessageDispatch : IMMiddleInterface() {
    override fun onNewMessages(imMessageBean: IMMessage<BaseIMMElem>) {
        for (imlmi in imLinkMicListenerList) {
            imlmi.receiveLinkMsg(imMessageBean)
        }
    }

    override fun receiveCustomMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        for (lister in imC2cExtraMsgListerList) {
            lister.receiveCustomMsg(imMessageBean)
        }
    }

    /**
     * 私信分发
     */
    override fun receivePrivateMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        for (listener in imC2cPrivateMsgListenerList) {
            listener.receivePrivateMsg(imMessageBean)
        }
    }

    /**
     * 群消息分发
     */
    override fun receiveGroupMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        // For group messages the conversation peer is the group id, and it is compared with each
        // id a listener was bound to.
        val groupId = imMessageBean.baseIMMessageBean.conversationPeer
        for (entry in groupIdBindListenerMap.entries) {
            val listener = entry.key
            val groupIdList =
                entry.value
            // Null listener keys are skipped; the group-system loop below has no such check.
            if (listener == null) {
                continue
            }
            // There is no break, so a listener whose list holds the same group id twice receives
            // the message twice.
            groupIdList.forEach {
                if (groupId == it) {
                    listener.receiveGroupMsg(imMessageBean, groupId!!)
                }
            }

        }
    }

    /**
     * 群消息系统分发
     */
    override fun receiveGroupSystemMsg(imMessageBean: IMMessage<BaseIMMElem>) {
        // The cast requires that only messages carrying an IMGroupSystemElem are routed here; any
        // other element type throws ClassCastException.
        val groupId = (imMessageBean.timElem as IMGroupSystemElem).groupId
        for (entry in groupSystemListenerListHashMap.entries) {
            val listener = entry.key
            val groupIdList =
                entry.value
            groupIdList.forEach {
                if (groupId == it) {
                    listener.receiveGroupSystemMsg(imMessageBean, groupId!!)
                }
            }
        }
    }
}
