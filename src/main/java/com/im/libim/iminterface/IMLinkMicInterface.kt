/*
 * Callback for link-mic messages, which IMMessageDispatch forwards to each registered listener.
 */
package com.im.libim.iminterface

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage

//连麦信息回调
interface IMLinkMicInterface {
    fun receiveLinkMsg(imMessage: IMMessage<BaseIMMElem>)
}
