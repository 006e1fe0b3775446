/*
 * Custom message for a live-start reminder whose whole payload is a LiveModel, converted through
 * JsonUtil; the preview is a fixed bracketed label.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.LiveModel;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveOpenBroadcastMessage extends BaseCustomMessage {

    public LiveModel liveModel;

    public LiveOpenBroadcastMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    public LiveOpenBroadcastMessage(LiveModel liveModel) {
        super(61);
        this.liveModel = liveModel;
    }


    @Override
    protected void parseData(JSONObject obj) {
        // The entire payload object is mapped onto LiveModel, so its keys must match the model's
        // fields.
        this.liveModel = JsonUtil.fromJson(obj.toString(), LiveModel.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        // The model is round-tripped through a Map into a new JSONObject. The passed-in obj is not
        // used, so earlier entries in it are not kept.
        Map map = JsonUtil.fromJson(JsonUtil.toJson(liveModel), Map.class);
        return new JSONObject(map);
    }

    @Override
    public String getConvShowContent() {
        return "[\u5f00\u64ad\u63d0\u9192]";
    }
}
