/*
 * Represents a match-success custom message whose only payload is an id, read from and written to
 * the JSON key "id". The no-argument constructor builds an outgoing message with base code 1001.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 匹配成功
 */
public class PipeiSuccMessage extends BaseCustomMessage {

    public String id;

    public PipeiSuccMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public PipeiSuccMessage() {
        super(1001);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        id = jsonObject.optString("id");
    }

    @Override
    protected JSONObject packValueJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("id", id);
        return jsonObject;
    }

    @Override
    public CharSequence getShowTips() {
        // The tip text and the conversation preview share the same fixed string.
        return getConvShowContent();
    }

    @Override
    public String getConvShowContent() {
        return  "匹配成功了，快去打个招呼吧~";
    }
}
