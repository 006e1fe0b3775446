/*
 * Base for group system notices whose payload is the userData bytes of an IMGroupSystemElem. To
 * send one, buildTimMsg makes a custom-info element whose data holds only the type code, as
 * {"userAction": code}. For a received notice, the bytes are tried as JSON first. When they are
 * not JSON, a "type|msgBody" string is split into a two-key object. This way parseData receives an
 * object whenever userData is non-empty.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群系统通知基类。通知内容在 IMGroupSystemElem.userData 中：
 * JSON 对象（顶层 "userAction" 为类型码），或 "type|msgBody" 形式的会话指令
 * （按 "type"、"msgBody" 两个键交给 parseData）。
 */
public abstract class BaseGroupSystemMessage extends IMMessage<IMGroupSystemElem> implements TipsMessageAdapter {

    public BaseGroupSystemMessage(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    /**
     * @param operateAction 通知类型码
     */
    public BaseGroupSystemMessage(int operateAction) {
        super();
        baseIMMessageBean.setUserAction(operateAction);
        baseIMMessageBean.setImMessageType(ImMessageType.GroupSystem);
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMGroupSystemElem elem = new IMGroupSystemElem();
        elem.setSubType(IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO);
        try {
            elem.setUserData(new JSONObject().put("userAction", baseIMMessageBean.getUserAction()).toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseIMMessageBean.setImMessageType(ImMessageType.GroupSystem);
        baseIMMessageBean.setTimElem(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMGroupSystemElem timElem) {
        byte[] userData = timElem.getUserData();
        // Null or empty data skips parseData entirely, so subclass fields keep their defaults.
        if (userData == null || userData.length == 0) {
            return;
        }
        String content = new String(userData);
        JSONObject obj;
        try {
            obj = new JSONObject(content);
            baseIMMessageBean.setUserAction(obj.optInt("userAction"));
        } catch (JSONException e) {
            obj = new JSONObject();
            // Only the first '|' splits: "7|a|b" gives type "7" and msgBody "a|b", while "abc"
            // gives type "abc" and an empty msgBody. The type code on the bean is not updated on
            // this path.
            int split = content.indexOf('|');
            try {
                obj.put("type", split >= 0 ? content.substring(0, split) : content);
                obj.put("msgBody", split >= 0 ? content.substring(split + 1) : "");
            } catch (JSONException ignored) {
            }
        }
        parseData(obj);
    }

    /**
     * 读出通知字段
     */
    protected abstract void parseData(JSONObject jsonObject);

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    /**
     * 群系统通知只在本地展示，不另存。
     */
    @Override
    public void save() {
    }
}
