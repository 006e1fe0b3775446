/*
 * Callback for messages shown in the chat detail view but kept out of the private-message list.
 */
package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage

/***
 * 显示在公屏幕详情，但不显示在私信列表的消息回调
 */
interface IMC2cExtraMsgLister {
    fun receiveCustomMsg(imMessage: IMMessage<BaseIMMElem>)
}
