/*
 * Represents an unban group system event carrying the unbanned user's id. Code 4000 matches the
 * userAction that MessageReceiver routes here, and both the tip and the preview are a fixed
 * string.
 */
package com.example.basebean.msg.system;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

public class UnBannedMessage extends BaseGroupSystemMessage {
    public int forbidden_uid;

    public UnBannedMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public UnBannedMessage() {
        super(4000);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // A missing id reads as 0.
        forbidden_uid = jsonObject.optInt("forbidden_uid");
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return "您已被解禁";
    }
}
