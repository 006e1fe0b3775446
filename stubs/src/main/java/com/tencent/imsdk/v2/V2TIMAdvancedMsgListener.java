// Stand-in for the Tencent IM v2 SDK's V2TIMAdvancedMsgListener (com.tencent.imsdk.v2): hears the
// messages the in-process messaging service delivers to the signed-in user (C2C messages sent to
// them and group messages of their groups, not their own sends).
package com.tencent.imsdk.v2;

/**
 * Only onRecvNewMessage here; the SDK's listener also has revoke and read-receipt callbacks.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
