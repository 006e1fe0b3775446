/*
 * Describes a group system event in which one user opened another user's red envelope, holding the
 * sender's and getter's ids and nicknames. Code 3000 matches the userAction that MessageReceiver
 * routes here, and the tip text depends on which side the current user is on.
 */
package com.example.basebean.msg.system;

import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

public class OpenRedEnvelopesMessage extends BaseGroupSystemMessage {
    public int sender_id;
    public String sender_nickname;
    public int geter_id;
    public String geter_nickname;

    public OpenRedEnvelopesMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public OpenRedEnvelopesMessage() {
        super(3000);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        geter_id = jsonObject.optInt("geter_id");
        geter_nickname = jsonObject.optString("geter_nickname");
        sender_id = jsonObject.optInt("sender_id");
        sender_nickname = jsonObject.optString("sender_nickname");
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return getOpenRedEnvelopesTips(this);
    }

    /**
     * Compares the sender id, converted to a string, with the current user's id. With sender_id 42
     * and a current id of "42", the tip names the getter; otherwise it names the sender. A null
     * message yields an empty string.
     */
    public static String getOpenRedEnvelopesTips(OpenRedEnvelopesMessage openRedEnvelopesMessage) {
        if (openRedEnvelopesMessage == null) {
            return "";
        }
        String tips;
        if ((openRedEnvelopesMessage.sender_id + "").equals(UserInfoBean.INSTANCE.getUId())) {
            tips = String.format("%s抢了你的红包", openRedEnvelopesMessage.geter_nickname);
        } else {
            tips = String.format("你抢了%s发的红包", openRedEnvelopesMessage.sender_nickname);
        }
        return tips;
    }
}
