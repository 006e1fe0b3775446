/*
 * Custom message telling that a user was removed from a guild. It carries the group id, name and
 * user id as strings under groupId, name and userId, and the preview and tips show the same
 * formatted text with the name.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildLeaveMessage extends BaseCustomMessage {

    /**
     * 公会群id
     */
    public String groupId;
    /**
     * 被删除用户名称
     */
    public String name;
    /**
     * 被删除用户id
     */
    public String userId;

    public GuildLeaveMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }


    public GuildLeaveMessage(String userId, String name, String groupId) {
        // Outgoing notice; passes 64 to BaseCustomMessage and stores the arguments.
        super(64);
        this.userId = userId;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    protected void parseData(JSONObject obj) {
        this.groupId = obj.optString("groupId");
        this.name = obj.optString("name");
        // userId is read as a string here, unlike the int userId of the join and accept messages.
        this.userId = obj.optString("userId");
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return obj
                .put("groupId", this.groupId)
                .put("name", this.name)
                .put("userId", this.userId);
    }

    @Override
    public String getConvShowContent() {
        // String.format renders a null name as the text null; a name parsed from a missing key is
        // an empty string instead.
        return String.format("%s\u5df2\u88ab\u8bf7\u79bb\u672c\u516c\u4f1a", name);
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }


}
