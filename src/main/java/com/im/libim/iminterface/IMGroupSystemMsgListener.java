/*
 * A one-method listener that gets each group system message together with the id of its group.
 */
package com.im.libim.iminterface;

import com.example.basebean.bean.im.msg.IMMessage;

/**
 * Called for each group system notice (custom REST data, group dismissed) together with the id of
 * its group.
 */
public interface IMGroupSystemMsgListener {
    void receiveGroupSystemMsg(IMMessage imMessage, String groupId);
}
