/*
 * Custom message announcing that a user joined a guild, read from groupId, name and userId in the
 * payload. getShowTips builds a spannable line with the quoted name in the colour from enterColor.
 * The preview is the same sentence as plain text without quotes.
 */
package com.example.basebean.msg.custom;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.ut.AppCache;
import com.quararen.ut.StrUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加入公会
 */
public class GuildJoinMessage extends BaseCustomMessage {
    /**
     * 群ID
     */
    public String groupId;
    /**
     * 加入用户名
     */
    public String name;
    /**
     * 加入用户UID
     */
    public int    userId;
    /**
     * 用户名高亮颜色
     */
    private static      int             enterColor = ContextCompat.getColor(AppCache.getContext(), com.example.basebean.R.color.color_ff4444);

    public GuildJoinMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }


    public GuildJoinMessage() {
        // Passes 62 to BaseCustomMessage; the fields are left unset.
        super(62);
    }


    @Override
    protected void parseData(JSONObject obj) {
        this.groupId = obj.optString("groupId");
        this.name = obj.optString("name");
        this.userId = obj.optInt("userId");
    }

    @Override
    public CharSequence getShowTips() {
        // The name is wrapped in quotes at index 0, so it starts at index 1.
        SpannableStringBuilder builder       = new SpannableStringBuilder(String.format("\"%s\" \u52a0\u5165\u4e86\u516c\u4f1a", name));
        // The span runs from 1 to 1 plus the name length, with name passed through
        // StrUtil.stringNotNull. For the name Amy the text starts with a quote, Amy sits at 1..3,
        // and the span covers [1,4).
        int                    fixNameLength = 1 + StrUtil.stringNotNull(name).length();
        builder.setSpan(new ForegroundColorSpan(enterColor),
                1,
                fixNameLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public String getConvShowContent() {
        return String.format("%s\u52a0\u5165\u4e86\u516c\u4f1a", name);
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        return obj;
    }
}
