/*
 * Custom message sent when a guild invitation is accepted, carrying the user id, name and group
 * id. Its preview is a fixed text that differs for sender and receiver, and the tips reuse it.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：公会邀请被接收
 */
public class GuildInviteAcceptMessage extends BaseCustomMessage {
    /**
     * 用户id
     */
    public int    userId;
    /**
     * 用户名称
     */
    public String name;
    /**
     * 公会id
     */
    public String groupId;

    public GuildInviteAcceptMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    public GuildInviteAcceptMessage(int userId, String name, String groupId) {
        // Outgoing acceptance; passes 62 to BaseCustomMessage and stores the three arguments.
        super(62);
        this.userId = userId;
        this.name = name;
        this.groupId = groupId;
    }


    @Override
    protected void parseData(JSONObject obj) {
        name = obj.optString("name");
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return obj
                .put("userId", this.userId)
                .put("name", this.name)
                .put("groupId", this.groupId);
    }

    @Override
    public String getConvShowContent() {
        // Only the direction matters here: own messages and received ones each get one fixed text,
        // and no fields are used.
        if (isSelf()) {
            return "\u6211\u540c\u610f\u52a0\u5165\u5f53\u524d\u516c\u4f1a";
        } else {
            return "\u5bf9\u65b9\u5df2\u540c\u610f\u9080\u8bf7";
        }
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
