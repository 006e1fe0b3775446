/*
 * Singleton that relays link-mic signalling for a group. Requests and member join and exit notices
 * go out through the operator's sendLinkMicRequest with numeric command codes. Incoming link
 * messages are handed back to the operator's linkMic together with the registered state listener.
 * A non-null listener must be set before this object is registered with the library, and setting
 * null unregisters it.
 */
package com.galmeto.im;

import com.example.basebean.bean.im.BaseIMMElem;
import com.example.basebean.bean.im.msg.IMMessage;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMLinkMicInterface;
import com.im.libim.iminterface.IMLinkMicStateListener;

import org.json.JSONObject;

public class TCLinkMicMgr implements IMLinkMicInterface {

    private static TCLinkMicMgr tcLinkMicMgr = new TCLinkMicMgr();
    private IMLinkMicStateListener mLinkMicListener;

    private TCLinkMicMgr() {

    }

    public static TCLinkMicMgr getInstance() {
        return tcLinkMicMgr;
    }

    public void setLinkMicListener(IMLinkMicStateListener listener) {
        // Each non-null call replaces the listener and calls addLinkMicListener again.
        if (listener == null) {
            mLinkMicListener = null;
            IMMiddleInterface.Companion.removeLinkMicListener(this);
        } else {
            mLinkMicListener = listener;
            IMMiddleInterface.Companion.addLinkMicListener(this);
        }
    }

    public void sendLinkMicRequest(String groupId) {
        // Command 10001 is sent with an empty payload. The join and exit notices below use 10004
        // and 10005 and carry a JSON payload.
        IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(groupId, 10001, "");
    }

    public void sendMemberJoinNotify(String groupId, String uid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Example: uid "u1" gives the payload {"joinerID":"u1"}. Any failure only prints a
            // stack trace, and nothing is sent.
            jsonObject.put("joinerID", uid);
            IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(groupId, 10004, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendMemberExitNotify(String groupId, String uid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Same shape as the join notice, but under the key "exiterID" with command 10005.
            jsonObject.put("exiterID", uid);
            IMManagerUser.INSTANCE.getIMMessageOperator().sendLinkMicRequest(groupId, 10005, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void receiveLinkMsg(IMMessage<BaseIMMElem> imMessage) {
        // 过滤自己消息
        if (imMessage.getSender().equals(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())) {
            return;
        }
        IMManagerUser.INSTANCE.getIMMessageOperator().linkMic(imMessage, mLinkMicListener);
    }
}
