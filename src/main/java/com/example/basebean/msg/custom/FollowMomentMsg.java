/*
 * Custom message without payload fields. parseData reads nothing and packValueJson passes the
 * empty object through, so only the type code is sent. The conversation preview is a fixed label.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户关注了你的动态（类型码 70）
 */
public class FollowMomentMsg extends BaseCustomMessage {

    public FollowMomentMsg(BaseIMMiddleBean baseIMMessageBean) {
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
        return "[动态消息]";
    }
}
