/*
 * Base for custom IM messages whose body is a JSON object stored as bytes in an IMCustomElem. To
 * send one, the int constructor records the type code and marks the bean as Custom. buildTimMsg
 * then lets the subclass fill the JSON through packValueJson, adds "userAction" to the top level
 * and attaches the element, using getConvShowContent as its description. For a received message,
 * parseIMMessage decodes the bytes, restores the type code and passes the whole object to
 * parseData. getShowTips reuses the conversation text.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMCustomElem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息基类。
 * 消息体是一段 JSON：顶层 "userAction" 为消息类型码（CustomMessageParser 按它分发），
 * 其余键由子类在 packValueJson 写入、在 parseData 读出。
 */
public abstract class BaseCustomMessage extends IMMessage<IMCustomElem> implements TipsMessageAdapter {

    /**
     * 收到的消息
     */
    public BaseCustomMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    /**
     * 待发送的消息
     *
     * @param userAction 消息类型码
     */
    public BaseCustomMessage(int userAction) {
        super();
        baseIMMessageBean.setUserAction(userAction);
        baseIMMessageBean.setImMessageType(ImMessageType.Custom);
    }

    /**
     * 消息类型码
     */
    public int getUserAction() {
        return baseIMMessageBean.getUserAction();
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        JSONObject values;
        try {
            values = packValueJson(new JSONObject());
            // packValueJson may hand back a new object, so the type code is put on what it returns.
            values.put("userAction", baseIMMessageBean.getUserAction());
        } catch (JSONException e) {
            // A JSON error drops the subclass fields and the type code together, so the element
            // carries the empty object "{}".
            e.printStackTrace();
            values = new JSONObject();
        }
        IMCustomElem elem = new IMCustomElem();
        elem.setData(values.toString().getBytes());
        String desc = getConvShowContent();
        // A null conversation text becomes an empty description.
        elem.setDesc(desc == null ? "" : desc);
        baseIMMessageBean.setImMessageType(ImMessageType.Custom);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMCustomElem timElem) {
        byte[] data = timElem.getData();
        // A missing body leaves the type code and the subclass fields untouched, and parseData is
        // not called.
        if (data == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(new String(data));
            // optInt yields 0 when the key is absent or not numeric, so a body without a code
            // reads as type 0.
            baseIMMessageBean.setUserAction(obj.optInt("userAction"));
            parseData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从消息 JSON 读出子类字段
     */
    protected abstract void parseData(JSONObject obj);

    /**
     * 把子类字段写入消息 JSON，返回要发送的对象
     */
    protected abstract JSONObject packValueJson(JSONObject obj) throws JSONException;

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    /**
     * 消息由 IM SDK 存储，这里无需另存。
     */
    @Override
    public void save() {
    }
}
