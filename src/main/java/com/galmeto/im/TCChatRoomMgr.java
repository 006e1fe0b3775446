/*
 * Singleton that follows the single chat-room group the app has joined and turns that group's IM
 * traffic into TCChatRoomListener callbacks. joinGroup records the group id, logs in first when
 * the session is down, then applies to join and reports success or error. setRoomMsgListener must
 * be called to register this object for a group's system and ordinary messages, and each call
 * replaces the earlier registration. Incoming custom and text messages are parsed as JSON into an
 * action code and a parameter string. Group system messages become either delete notices or raw
 * custom payloads.
 */
package com.galmeto.im;

import android.text.TextUtils;

import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.IMUserProfile;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMCustomElem;
import com.example.basebean.bean.im.messageelem.IMGroupSystemElem;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.im.libim.IMManagerUser;
import com.im.libim.IMMiddleInterface;
import com.im.libim.iminterface.IMGroupMsgListener;
import com.im.libim.iminterface.IMGroupSystemMsgListener;
import com.im.libim.iminterface.IMTIMCallBack;
import com.quararen.logger.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TCChatRoomMgr implements IMGroupSystemMsgListener, IMGroupMsgListener {
    private static final String TAG = TCChatRoomMgr.class.getSimpleName();

    private static TCChatRoomMgr instance = new TCChatRoomMgr();

    /**
     * Only read, in receiveGroupSystemMsg. While it is 0, the deleting operator's id is passed on;
     * otherwise the literal "error" is passed.
     */
    private int createErrorCount = 0;

    private TCChatRoomListener mTCChatRoomListener;
    /**
     * An empty string means no room. joinGroup sets it, clear resets it, and applyJoinGroup reads
     * it when it sends the join request.
     */
    private String joinGroupId = "";

    // 文本消息中需要取 param 字段的 PK 动作
    private final int[] pkLists = {90008, 90009, 90010, 90011, 90006, 90018, 90019};

    private TCChatRoomMgr() {
    }

    public static TCChatRoomMgr getInstance() {
        return instance;
    }

    public String getJoinGroupId() {
        return joinGroupId;
    }

    public void clear() {
        // Forgets only the id. Leaving the group needs quitGroup, and dropping the message
        // registrations needs setRoomMsgListener with a null listener.
        this.joinGroupId = "";
    }

    /**
     * 退出房间，即退出群组
     */
    public void quitGroup(String groupId) {
        IMManagerUser.INSTANCE.getIMMessageOperator().quitGroup(groupId);
    }

    /**
     * 加入房间
     *
     * @param joinGroupId
     */
    public  void joinGroup(String joinGroupId) {
        // Stored before the login check, so applyJoinGroup joins this id whether it runs now or
        // from the login callback. A second joinGroup call before login finishes overwrites the
        // id, and only the newer id gets joined.
        this.joinGroupId = joinGroupId;
        //如果未登录就先登录
        if (IMManagerUser.INSTANCE.getIMMessageOperator().getLoginState()) {
            applyJoinGroup();
        } else {
            // If the uid or the sign is empty, nothing happens: no login, no join and no error
            // callback.
            if (!TextUtils.isEmpty(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())&&!TextUtils.isEmpty(IMManagerUser.INSTANCE.getUserinfoProvider().getSign())){
                //登录之后加入群组
                IMTIMCallBack callBack = new IMTIMCallBack() {
                    @Override
                    public void success() {
                        // Called with false from inside success, mirroring the true registration
                        // below, so this one-shot callback is dropped before the join is sent.
                        // onError does nothing, so a failed login reports nothing further to the
                        // listener.
                        IMManager.getInstance().registTCLoginCallback(this,false);
                        applyJoinGroup();
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                };
                // Registered before imLogin is called, so a login that succeeds at once still
                // reaches this callback.
                IMManager.getInstance().registTCLoginCallback(callBack,true);
                IMManagerUser.INSTANCE.getIMMessageOperator().imLogin(IMManagerUser.INSTANCE.getUserinfoProvider().getUid(),IMManagerUser.INSTANCE.getUserinfoProvider().getSign());
                // The listener hears error 1265 at once, while login is still running. If the
                // login and join then succeed, onJoinGroupSuccess follows.
                if (mTCChatRoomListener != null)
                    mTCChatRoomListener.onJoinGroupError(1265, "房间群未登陆，正尝试重新登录", joinGroupId);
            }

        }
    }
    private void  applyJoinGroup(){
        // Captures joinGroupId before the call, so the callback reports the id that was joined.
        final String groupId = joinGroupId;
        IMManagerUser.INSTANCE.getIMMessageOperator().applyJoinGroup(groupId, new Function3<Boolean, Integer, String, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean, Integer integer, String s) {
                //成功
                if(aBoolean){
                    LogUtil.d("tim sdk tag custom--->joinGroup -- onSuccess");
                    LogUtil.e(groupId+"IM--》加入房间群组成功, onSuccess="+groupId);
                    // With no listener set, a successful join is only logged.
                    if (mTCChatRoomListener != null) {
                        mTCChatRoomListener.onJoinGroupSuccess(groupId);
                    } else {
                        LogUtil.e("tim sdk tag custom---》mTCChatRoomListener==null");
                    }

                }else {
                    if(mTCChatRoomListener!=null){
                        // Only 10010 and 6013 get replacement messages. Any other code keeps the
                        // library's message.
                        if (integer == 10010) {
                            s = "房间群组不存在";
                        } else if (integer == 6013) {
                            s = "群组通讯未初始化";
                        }
                        mTCChatRoomListener.onJoinGroupError(integer,s,groupId);
                    }else {
                        LogUtil.e("IM--》mTCChatRoomListener==null mTCChatRoomListener not init");
                    }
                }
                return null;
            }
        });
    }

    public void setRoomMsgListener(TCChatRoomListener listener, String groupId) {
        // Both registrations are removed first, so at most one group is listened to. A null
        // listener or an empty groupId leaves nothing registered and the listener null.
        IMMiddleInterface.Companion.removeGroupSystemListener(this); //系统
        IMMiddleInterface.Companion.removeGroupListener(this);       // 自定义的群消息

        mTCChatRoomListener = null;
        if (listener == null || TextUtils.isEmpty(groupId)) {
            return;
        }

        mTCChatRoomListener = listener;
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);

        IMMiddleInterface.Companion.addGroupSystemListener(this, groupIds); //系统
        IMMiddleInterface.Companion.addGroupListener(this, groupIds);   // 自定义的群消息
    }

    @Override
    public void receiveGroupMsg(IMMessage imMessage, final String groupId) {

        // 过滤自己消息
        if (imMessage.getSender().equals(IMManagerUser.INSTANCE.getUserinfoProvider().getUid())) {
            return;
        }
        // 获取发送者信息
        imMessage.getSenderProfile(new Function1<IMUserProfile, Unit>() {
            @Override
            public Unit invoke(IMUserProfile senderProfile) {

                // The profile arrives through a callback. A null profile drops the message with no
                // callback.
                if (senderProfile != null) {
                    // 如果是自定义消息回调
                    if (imMessage.getMsgType()== ImMessageType.Custom) {
                        // Assumes every Custom-type message carries an IMCustomElem.
                        IMCustomElem imCustomElem = (IMCustomElem) imMessage.getTimElem();
                        try {
                            if (mTCChatRoomListener == null) {
                                // This return leaves the profile callback, not receiveGroupMsg;
                                // the message is simply dropped.
                                return null;
                            }
                            try {
                                String customData = null; // json数据
                                // Java guarantees the UTF-8 charset, so the
                                // UnsupportedEncodingException catch is there only for the checked
                                // signature.
                                customData = new String(imCustomElem.getData(), "UTF-8");
                                LogUtil.d("receiveGroupMsg-->"+customData);
                                // A payload whose top level is not an object throws
                                // ClassCastException, which is caught below.
                                JSONObject jsonData = (JSONObject) new JSONTokener(customData).nextValue();
                                // optInt gives 0 when "userAction" is missing or not numeric, and
                                // 0 falls through to the "actionParam" branch.
                                int userAction = jsonData.optInt("userAction");
                                String actionParam;
                                // Codes listed here read their parameter from "talkParam", and
                                // 5401 and 5402 read from "luckParam". All other codes read
                                // "actionParam". Example: {"userAction":5401,"luckParam":"x"}
                                // passes "x" to the listener.
                                if (userAction == 5100 ||
                                        userAction == 5101 ||
                                        userAction == 5108 ||
                                        userAction == 5106 ||
                                        userAction == 5107 ||
                                        userAction == 5103 ||
                                        userAction == 5109 ||
                                        userAction == 5300 ||
                                        userAction == 5311 ||
                                        userAction == 5306 ||
                                        userAction == 5309 ||
                                        userAction == 5303 ||
                                        userAction == 5312 ||
                                        userAction == 5301 ||
                                        userAction == 5111||
                                        userAction == 5313){
                                    //新协议参数不一样
                                    actionParam = jsonData.optString("talkParam");
                                } else if (userAction == 5401 || userAction == 5402) {
                                    actionParam = jsonData.optString("luckParam");
                                } else {
                                    actionParam = jsonData.optString("actionParam");
                                }
                                // 聊天消息：用发送者资料补全 actionParam
                                if (userAction == 258) {
                                    JSONObject actionParamJsonObject = new JSONObject();
                                    try {
                                        // If actionParam is not a JSON object, this throws before
                                        // any put, the catch below swallows it, and "{}" is sent.
                                        // Example: an empty "actionParam" becomes "{}".
                                        JSONObject paramObj = new JSONObject(actionParam);
                                        actionParamJsonObject.put("userId", senderProfile.getIdentifier());
                                        actionParamJsonObject.put("nickName", senderProfile.getNickName());
                                        if (!TextUtils.isEmpty(paramObj.optString("headPic"))) {
                                            actionParamJsonObject.put("headPic", paramObj.optString("headPic"));
                                        } else {
                                            actionParamJsonObject.put("headPic", senderProfile.getFaceUrl());
                                        }
                                        if (!TextUtils.isEmpty(paramObj.optString("vipLevel"))) {
                                            actionParamJsonObject.put("vipLevel", paramObj.optString("vipLevel"));
                                        }
                                        actionParamJsonObject.put("msg", paramObj.optString("msg"));
                                        actionParamJsonObject.put("level", paramObj.optString("level"));
                                        actionParamJsonObject.put("location", paramObj.optString("location"));
                                        actionParamJsonObject.put("isFans",paramObj.optBoolean("isFans"));
                                        actionParamJsonObject.put("fansTalk",paramObj.optBoolean("fansTalk"));
                                        actionParamJsonObject.put("fansTalkSkin",paramObj.optInt("fansTalkSkin"));
                                        actionParamJsonObject.put("redPackType",paramObj.optInt("redPackType"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    actionParam = actionParamJsonObject.toString();
                                }
                                mTCChatRoomListener.onReceiveRoomGroupMsg(
                                        userAction, actionParam,
                                        senderProfile,
                                        groupId);
                            } catch (JSONException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else if (imMessage.getMsgType() == ImMessageType.Text) {
                        try {
                            // A Text-type message that is not a TextMessage throws
                            // ClassCastException, which is caught below.
                            String imMsg = ((TextMessage) imMessage).getText(); // json数据
                            if (TextUtils.isEmpty(imMsg)) {
                                return null;
                            }
                            LogUtil.d("消息2-->"+imMsg);
                            JSONObject jsonData = (JSONObject) new JSONTokener(imMsg).nextValue();
                            // get throws JSONException when "userAction" is missing. A non-integer
                            // value such as 5.0 is read as a Double, the cast throws
                            // ClassCastException, and the message is dropped.
                            int userAction = (int) jsonData.get("userAction");
                            boolean isPKAction = false;
                            for (int i : pkLists) {
                                if (userAction == i) {
                                    isPKAction = true;
                                    break;
                                }
                            }
                            if (isPKAction) {
                                // Parses the text again and keeps only "param". Example:
                                // {"userAction":90008,"param":"{...}"} passes "{...}". A missing
                                // "param" passes "".
                                imMsg = ((JSONObject) new JSONTokener(imMsg).nextValue()).optString("param");
                            }
                            if(mTCChatRoomListener != null){
                                mTCChatRoomListener.onReceiveRoomGroupMsg(userAction, imMsg, senderProfile, groupId);
                            }
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void receiveGroupSystemMsg(IMMessage imMessage, String groupId) {
        // Only GroupSystem messages are handled; other types are ignored without a callback.
        if (imMessage.getMsgType() == ImMessageType.GroupSystem) {
            IMGroupSystemElem groupSystemElem = (IMGroupSystemElem) imMessage.getTimElem();
            // The operator id is passed only while createErrorCount is 0.
            if (IMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == groupSystemElem.getSubType()) {//删除群组回调
                if (mTCChatRoomListener != null) {
                    String opUser = "error";
                    if (createErrorCount == 0) {
                        opUser = groupSystemElem.getOpUser();
                    }
                    mTCChatRoomListener.onGroupDelete(groupId, opUser);
                }
            } else if (IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO == groupSystemElem.getSubType()) {//接收群自定义消息
                try {
                    // The user data is decoded as UTF-8 and handed on raw, without JSON parsing.
                    String systemMsg = new String(groupSystemElem.getUserData(), "UTF-8");
                    if (mTCChatRoomListener != null) {
                        mTCChatRoomListener.onReceiveRoomSystemMsg(systemMsg, groupId);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public void deleteConversation(String groupId) {
    }

    /**
     * This class raises every callback here except onCreateGroup. The join and message callbacks
     * run on the IM library's callback thread, not on the caller's.
     */
    public interface TCChatRoomListener {
        void onJoinGroupSuccess(String groupId);

        /**
         * actionParam is the rebuilt JSON for action 258, the inner "param" for PK text actions,
         * and otherwise the raw field or text.
         */
        void onReceiveRoomGroupMsg(int userAction, String actionParam, IMUserProfile senderProfile, String groupId);

        void onReceiveRoomSystemMsg(String systemMsg, String groupId);

        void onCreateGroup(int code, String errMsg);

        void onJoinGroupError(int code, String errMsg, String groupId);

        /**
         * opUser is "error" whenever createErrorCount is not 0.
         */
        void onGroupDelete(String groupId, String opUser);
    }

}
