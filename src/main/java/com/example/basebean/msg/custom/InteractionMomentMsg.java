package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户互动了你的动态（类型码 71）
 */
public class InteractionMomentMsg extends BaseCustomMessage {

    public InteractionMomentMsg(BaseIMMiddleBean baseIMMessageBean) {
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
        return "[互动消息]";
    }
}
