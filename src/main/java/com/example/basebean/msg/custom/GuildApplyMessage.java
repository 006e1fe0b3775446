/*
 * Guild-application message that carries nothing beyond its type code. The base class reads the
 * code from incoming JSON and the rest is ignored, outgoing JSON is the empty object plus that
 * code, and the preview is a fixed label.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请进入公会（类型码 63）
 */
public class GuildApplyMessage extends BaseCustomMessage {

    public GuildApplyMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    protected void parseData(JSONObject obj) {
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return obj;
    }

    @Override
    public String getConvShowContent() {
        return "[公会申请]";
    }
}
