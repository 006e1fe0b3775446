/*
 * Custom message sharing a moment: the MomentBean sits under the momentBean key of the payload,
 * and the preview is a fixed bracketed label.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.LastMomentBean;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentMessage extends BaseCustomMessage {

    public LastMomentBean.MomentBean momentBean;

    public MomentMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    public MomentMessage(LastMomentBean.MomentBean momentBean) {
        // Outgoing share; passes 67 to BaseCustomMessage and keeps the given bean.
        super(67);
        this.momentBean = momentBean;
    }


    @Override
    protected void parseData(JSONObject obj) {
        // The momentBean value is read as text and parsed with JsonUtil; optString yields an empty
        // string when the key is missing.
        this.momentBean =  JsonUtil.fromJson(obj.optString("momentBean"),LastMomentBean.MomentBean.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        obj.put("momentBean", this.momentBean);
        return obj;
    }


    @Override
    public String getConvShowContent() {
        return "[\u52a8\u6001\u6d88\u606f]";
    }
}
