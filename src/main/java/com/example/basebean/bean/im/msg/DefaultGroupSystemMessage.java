/*
 * Fallback group notice that stores whatever object parseData receives: either the decoded JSON or
 * the type/msgBody pair built from a "type|msgBody" string. It shows no text.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;

import org.json.JSONObject;

/**
 * 未识别类型的群系统通知（含群解散通知）：保留原始 JSON。
 */
public class DefaultGroupSystemMessage extends BaseGroupSystemMessage {

    public JSONObject values;

    public DefaultGroupSystemMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        values = jsonObject;
    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
