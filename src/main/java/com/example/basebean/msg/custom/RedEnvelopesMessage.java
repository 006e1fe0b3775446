/*
 * Carries red-envelope details as a RedEnvelopesInfo bean, mapped to and from JSON through
 * JsonUtil rather than by named keys. Also defines the Status codes an envelope can take.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.RedEnvelopesInfo;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;
import com.quararen.json.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopesMessage extends BaseCustomMessage {

    public RedEnvelopesInfo redEnvelopesInfo;

    public RedEnvelopesMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public RedEnvelopesMessage(RedEnvelopesInfo redEnvelopesInfo) {
        super(65);
        this.redEnvelopesInfo = redEnvelopesInfo;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // The whole JSON object, not a single key, is deserialized, so payload fields map straight
        // onto RedEnvelopesInfo.
        redEnvelopesInfo = JsonUtil.fromJson(jsonObject.toString(),RedEnvelopesInfo.class);
    }

    @Override
    protected JSONObject packValueJson(JSONObject jsonObject) throws JSONException {
        // Serializing the bean and reading it back as a Map gives JSONObject something to wrap.
        // The passed-in jsonObject is not used; the new object is returned instead.
        Map map = JsonUtil.fromJson(JsonUtil.toJson(redEnvelopesInfo),Map.class);
        JSONObject object = new JSONObject(map);
        return object;
    }

    @Override
    public String getConvShowContent() {
        return "[红包消息]";
    }

    /**
     * 红包状态
     */
    public enum Status {
        New(0),
        Opened(1),
        RevOver(2),
        Overdue(3);

        Status(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored int back to a status. Any value outside 0 to 3, such as 7 or -1, falls
         * back to Opened rather than New.
         */
        public static Status valueOf(int value) {
            switch (value) {
                case 0:
                    return New;
                case 1:
                    return Opened;
                case 2:
                    return RevOver;
                case 3:
                    return Overdue;
                default:
                    return Opened;
            }
        }
    }
}
