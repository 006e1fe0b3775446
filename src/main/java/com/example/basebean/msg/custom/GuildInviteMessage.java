/*
 * Custom message for a guild invitation whose whole payload is an InviteModel, converted to and
 * from JSON through JsonUtil; the preview is a fixed bracketed label.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.InviteModel;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildInviteMessage extends BaseCustomMessage {


    public InviteModel inviteModel;

    public GuildInviteMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    public GuildInviteMessage(InviteModel inviteModel) {
        super(58);
        this.inviteModel = inviteModel;
    }

    @Override
    protected void parseData(JSONObject obj) {
        // The entire payload object is mapped onto InviteModel, so its JSON keys must match the
        // model's fields.
        this.inviteModel = JsonUtil.fromJson(obj.toString(), InviteModel.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        // The model is serialized, read back as a Map and wrapped in a new JSONObject. The
        // passed-in obj is not used, so anything the caller already put in it is absent from the
        // result.
        Map map = JsonUtil.fromJson(JsonUtil.toJson(inviteModel), Map.class);
        return new JSONObject(map);
    }

    @Override
    public String getConvShowContent() {
        return "[\u516c\u4f1a\u9080\u8bf7]";
    }
}
