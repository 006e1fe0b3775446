/*
 * Fallback custom message that keeps the received JSON and sends that same object again from
 * packValueJson. When nothing was received, the empty object passed in is used instead.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未识别类型码的自定义消息：保留原始 JSON。
 */
public class DefaultCustomMessage extends BaseCustomMessage {

    /**
     * 收到的原始消息 JSON
     */
    public JSONObject values;

    public DefaultCustomMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    protected void parseData(JSONObject obj) {
        values = obj;
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return values == null ? obj : values;
    }

    @Override
    public String getConvShowContent() {
        // Empty text means no conversation preview and an empty element description.
        return "";
    }
}
