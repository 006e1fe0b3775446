/*
 * Holds a notice with a numeric type, title, avatar and content. parseData reads these four keys
 * from JSON and packValueJson writes the same keys back, so renaming a key means changing both
 * methods.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMessage extends BaseCustomMessage {

    public int type;
    public String title = "";
    public String avatar = "";
    public String content;

    public NoticeMessage(int type, String avatar,String title, String content) {
        super(68);
        this.type = type;
        this.title = title;
        this.avatar = avatar;
        this.content = content;
    }

    public NoticeMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Missing keys become 0 or an empty string, so fields parsed here are never null.
        type = jsonObject.optInt("type");
        title = jsonObject.optString("title");
        avatar = jsonObject.optString("avatar");
        content = jsonObject.optString("content");
    }

    @Override
    protected JSONObject packValueJson(JSONObject jsonObject) throws JSONException {

        jsonObject.put("type", type);
        jsonObject.put("title", title);
        jsonObject.put("avatar", avatar);
        jsonObject.put("content", content);

        return jsonObject;
    }

    @Override
    public String getConvShowContent() {
        // The conversation preview shows only the title, not the content.
        return title;
    }
}
