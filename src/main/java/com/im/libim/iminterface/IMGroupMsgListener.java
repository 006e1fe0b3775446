/*
 * Callback that receives one IMMessage together with a group id string.
 */
package com.im.libim.iminterface;

import com.example.basebean.bean.im.msg.IMMessage;

public interface IMGroupMsgListener {
    void receiveGroupMsg(IMMessage message, String groupId);
}
