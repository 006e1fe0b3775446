/*
 * Turns a session system payload into callbacks: parseData reads a type and a msgBody and hands
 * the body to the matching method of the listener held by AbnirmityListenerImp. No conversation
 * preview is produced.
 */
package com.example.basebean.msg.system;

import com.example.basebean.AbnirmityListenerImp;
import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseGroupSystemMessage;

import org.json.JSONObject;

public class SessionSystemMsg extends BaseGroupSystemMessage {

    public SessionSystemMsg(BaseIMMiddleBean middleBean) {
        super(middleBean);
    }

    public SessionSystemMsg(int operateAction) {
        super(operateAction);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Any exception from the listener calls is caught and ignored, so parsing itself never
        // fails here.
        try {
            // optString returns an empty string for a missing type, so the switch never sees null;
            // an unknown type matches no case and does nothing.
            String type = jsonObject.optString("type");
            String msgBody = jsonObject.optString("msgBody");
            switch (type) {
                case "normal_forceOffline"://强制下线
                    // Each branch checks for a listener first; with none set, the event is dropped
                    // silently.
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener()!=null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().forbid(msgBody);
                    break;
                case "normal_UPLOG":
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener()!=null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalUPLOG(msgBody);
                    break;
                case "normal_waplogin":
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener()!=null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalWaplogin(msgBody);
                    break;
                case "normal_organizeWelfare":
                    if(AbnirmityListenerImp.INSTANCE.getAbnormityListener()!=null)
                        AbnirmityListenerImp.INSTANCE.getAbnormityListener().normalOrganizeWelfare(msgBody);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getConvShowContent() {
        return null;
    }
}
