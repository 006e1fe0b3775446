/*
 * Carries a user's home info as a UserHomeBean under the JSON key "userInfoSubBean". The bean
 * constructor builds an outgoing message with base code 72.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.UserHomeBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信类型消息
 */
public class WeixinMessage extends BaseCustomMessage {

    public UserHomeBean userInfoSubBean;


    public WeixinMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public WeixinMessage(UserHomeBean userInfoSubBean) {
        super(72);
        this.userInfoSubBean = userInfoSubBean;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // The key is read as a string and deserialized with JsonUtil, while packValueJson puts the
        // bean object itself under the same key.
        userInfoSubBean = JsonUtil.fromJson(jsonObject.optString("userInfoSubBean"),UserHomeBean.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("userInfoSubBean", userInfoSubBean);
        return jsonObject;
    }


    @Override
    public String getConvShowContent() {
        return  "[我的微信]";
    }
}
