/*
 * Supplies the private chat with messages from one peer. Two IM listeners are added in onAttach
 * and removed in onDetach, so they only live while the model is attached. Each incoming plain or
 * custom message passes through isPeer before newMessageCome adds it to the conversation.
 * startFetch loads the peer profile on top of the base fetch.
 */
package com.galmeto.module.chat

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage
import com.im.libim.IMMiddleInterface
import com.im.libim.iminterface.IMC2CPrivateMsgListener
import com.im.libim.iminterface.IMC2cExtraMsgLister
import com.galmeto.base.helper.UserInfoManager

class PrivateChatViewModel(application: Application, data: Bundle?) :
    BaseMessageViewModel(application, data) {

    val followStatuLiveData by lazy { MutableLiveData<Boolean>() }

    override fun startFetch() {
        super.startFetch()
        requestUserInfo()
        requestOrganizeUserType()
    }

    /**
     * Custom-message listener. It uses the same isPeer filter as the plain-message listener, so
     * both kinds of message reach newMessageCome under identical rules.
     */
    private var c2CCustomMsgListener = object : IMC2cExtraMsgLister {
        override fun receiveCustomMsg(imMessage: IMMessage<BaseIMMElem>) {
            if (isPeer(imMessage)) {
                newMessageCome(imMessage)
            }
        }
    }
    private val imC2CPrivateMsgListener = object : IMC2CPrivateMsgListener {
        override fun receivePrivateMsg(imMessage: IMMessage<*>) {
            if (isPeer(imMessage)) {
                newMessageCome(imMessage)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // Registration is paired with removal in onDetach. Without that pairing, the listeners
        // would keep pushing messages into a detached model.
        IMMiddleInterface.addC2cPrivateMsgListener(imC2CPrivateMsgListener)
        IMMiddleInterface.addC2cExtraMsgListener(c2CCustomMsgListener)
    }

    override fun onDetach() {
        super.onDetach()
        IMMiddleInterface.removeC2cPrivateMsgListener(imC2CPrivateMsgListener)
        IMMiddleInterface.removeC2cExtraMsgListener(c2CCustomMsgListener)
    }

    /**
     * True for messages of the conversation with the peer, from the peer or from the current user,
     * so messages this account sent to the peer from elsewhere also show. A null sender id matches
     * only if the compared id is null as well.
     */
    private fun isPeer(imMessage: IMMessage<*>): Boolean {
        val peerId = imMessage.sender
        // Both checks must hold. For example, a message in this conversation sent by a third id
        // fails, and so does a message from the peer that belongs to another conversation.
        if (imMessage.baseIMMessageBean.conversationPeer == peer && (TextUtils.equals(peerId, peer) || TextUtils.equals(
                peerId,
                UserInfoManager.getSubUserInfo()?.userId
            ))
        ) {
            return true
        }
        return false
    }

    fun requestOrganizeUserType() {
    }
}
