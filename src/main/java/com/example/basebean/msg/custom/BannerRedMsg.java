/*
 * Custom message with no fields of its own. Nothing is read on receipt, the JSON it sends carries
 * only the type code, and its empty preview text shows nothing in the conversation.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动热度状态变化通知，只作刷新信号，不在会话中展示文字（类型码 60006）
 */
public class BannerRedMsg extends BaseCustomMessage {

    public BannerRedMsg(BaseIMMiddleBean baseIMMessageBean) {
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
        return "";
    }
}
