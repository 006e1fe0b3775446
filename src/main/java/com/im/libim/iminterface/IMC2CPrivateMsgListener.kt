/*
 * Callback for incoming messages that belong in the private-message list.
 */
package com.im.libim.iminterface

import com.example.basebean.bean.im.msg.IMMessage

/***
 * 显示在私信列表的消息回调
 */
interface IMC2CPrivateMsgListener {
    fun receivePrivateMsg(imMessage: IMMessage<*>)
}
