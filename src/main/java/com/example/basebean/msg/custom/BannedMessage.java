/*
 * Custom message for a mute notice. It records who was muted, who acted, the actor's type and the
 * duration in seconds, and reads and writes them in the JSON payload under the same key names.
 * getBannedStr builds display text from the viewer's side, and both the conversation preview and
 * the tips text use it.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.GuildInfoBean;
import com.example.basebean.UserInfoBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁言
 */
public class BannedMessage extends BaseCustomMessage {
    /**
     * 记录ID
     */
    public String id;
    /**
     * 禁言用户ID
     */
    public int    forbidden_uid;
    /**
     * 禁言用户名称
     */
    public String forbidden_nickname;
    /**
     * 操作用户ID
     */
    public String handler_id;
    /**
     * 操作用户名称
     */
    public String handler_id_nickname;
    /**
     * 操作人类型
     */
    public int    handler_type;
    /**
     * 禁言时长，单位s(秒)
     */
    public int    times;

    public BannedMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    public BannedMessage() {
        // Outgoing notice; 4001 is passed to BaseCustomMessage as given.
        super(4001);
    }


    @Override
    protected void parseData(JSONObject obj) {
        // optString and optInt yield an empty string or 0 for absent keys, so a missing
        // forbidden_uid becomes 0.
        this.id = obj.optString("id");
        this.forbidden_uid = obj.optInt("forbidden_uid");
        this.forbidden_nickname = obj.optString("forbidden_nickname");
        this.handler_id = obj.optString("handler_id");
        this.handler_id_nickname = obj.optString("handler_id_nickname");
        this.handler_type = obj.optInt("handler_type");
        this.times = obj.optInt("times");
    }

    @Override
    protected JSONObject packValueJson(JSONObject values) throws JSONException {
        return values
                .put("id", this.id)
                .put("forbidden_uid", this.forbidden_uid)
                .put("forbidden_nickname", this.forbidden_nickname)
                .put("handler_id", this.handler_id)
                .put("handler_id_nickname", this.handler_id_nickname)
                .put("handler_type", this.handler_type)
                .put("times", this.times);
    }

    @Override
    public String getConvShowContent() {
        return getBannedStr(this);
    }


    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }


    /**
     * @param message 根据型号内容返回
     * @return
     */
    public static String getBannedStr(BannedMessage message) {
        // Three cases are checked in order: the muted user is the current user; otherwise the
        // viewer is a guild manager or president; otherwise anyone else. The uid comparison is
        // done on strings, e.g. forbidden_uid 1234 and uid 1234 both become "1234".
        if ((message.forbidden_uid + "").equals(String.valueOf(UserInfoBean.INSTANCE.getUId()))) {
            // The actor label comes from GuildInfoBean by handler_type, and the duration text
            // comes from getBannedTime.
            return String.format("\u60a8\u5df2\u88ab%s\u7981\u8a00%s", GuildInfoBean.INSTANCE.getUserTypeLabel(message.handler_type), getBannedTime(message.times));
        } else if (GuildInfoBean.INSTANCE.isGuildManager() || GuildInfoBean.INSTANCE.isGuildPresident()) {
            return String.format("%s\u5df2\u88ab\u60a8\u7981\u8a00%s", message.forbidden_nickname, getBannedTime(message.times));
        } else {
            return String.format("%s\u5df2\u88ab%s\u7981\u8a00%s", message.forbidden_nickname, GuildInfoBean.INSTANCE.getUserTypeLabel(message.handler_type), getBannedTime(message.times));

        }
    }

    private static String getBannedTime(int time) {
        // Durations above one hour (after rounding up) are shown in hours, otherwise in minutes
        // rounded up. For example, 7200 s gives 2 hours and 3601 s gives ceil(1.0003)=2 hours.
        // 3600 s gives exactly 1, so it falls through to 60 minutes, and 90 s gives 2 minutes.
        int    clifTime      = (int) Math.ceil(time / 3600.0);
        String finalBannedTime =null;
        if (clifTime > 1) {
            finalBannedTime=clifTime + "\u5c0f\u65f6";
        } else {
            finalBannedTime=(int) Math.ceil(time / 60.0) + "\u5206\u949f";
        }

        return finalBannedTime;
    }

}
