/*
 * Custom message for a refused guild invite that carries only the type code, with no extra JSON
 * fields in either direction. Its preview and its tips text are the same string, chosen by isSelf,
 * so each side sees its own wording.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：公会邀请被拒绝（类型码 60）
 */
public class GuildInviteRefuseMessage extends BaseCustomMessage {

    public GuildInviteRefuseMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    protected void parseData(JSONObject obj) {
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return obj;
    }

    /**
     * The sender sees their own refusal, the other side sees that the invite was refused.
     */
    @Override
    public String getConvShowContent() {
        if (isSelf()) {
            return "我拒绝加入当前公会";
        } else {
            return "对方已拒绝邀请";
        }
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }
}
