/*
 * Converts IM SDK messages into the app's IMMessage types through a static set of parsers, and
 * turns raw group system payloads into typed system messages. init registers a built-in parser for
 * standard element types and a CustomMessageParser. parseTimMessage(V2TIMMessage) then asks each
 * registered parser in turn until one returns non-null. The string overload ignores the parser set
 * and dispatches on a userAction field in the content.
 */
package com.example.libv2im;

import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage;
import com.example.basebean.bean.im.msg.FaceMessage;
import com.example.basebean.bean.im.msg.FileMessage;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.PicMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.msg.system.OpenRedEnvelopesMessage;
import com.example.basebean.msg.system.SessionSystemMsg;
import com.example.basebean.msg.system.UnBannedMessage;
import com.example.libv2im.parse.CustomMessageParser;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver {

    private MessageReceiver() {

    }

    private static MessageReceiver messageReceiver = new MessageReceiver();

    public static MessageReceiver getInstance() {
        return messageReceiver;
    }

    /**
     * Stays null until init or registMessageParser runs, so parseTimMessage(V2TIMMessage) must not
     * be called before then or the loop throws.
     */
    private static Set<IMMessageParser> msgParserSet = null;

    /**
     * Handles only sound, face, text, file and image elements, wrapping each with identical
     * setData arguments and differing only in the message class. Other element types return null
     * so the next parser can try.
     */
    private static IMMessageParser internalMessageParser = new IMMessageParser() {
        @Override
        public IMMessage parse(V2TIMMessage v2TIMMessage) {
            IMMessage msg = null;

            //消息状态为已删除或为0时，不解析
            if ((v2TIMMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED
                    || v2TIMMessage.getStatus() == 0)) {
                return msg;
            }

            switch (v2TIMMessage.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    msg = new VoiceMessage(V2beanext.INSTANCE.setData(v2TIMMessage, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                    msg = new FaceMessage(V2beanext.INSTANCE.setData(v2TIMMessage, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    msg = new TextMessage(V2beanext.INSTANCE.setData(v2TIMMessage, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    msg = new FileMessage(V2beanext.INSTANCE.setData(v2TIMMessage, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    msg = new PicMessage(V2beanext.INSTANCE.setData(v2TIMMessage, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    break;
                default:
                    break;
            }

            return msg;
        }
    };

    /**
     * 初始化
     */
    void init() {
        registMessageParser(internalMessageParser);
        registMessageParser(new CustomMessageParser());
    }

    /**
     * 注册消息解析器
     *
     * @param parser parser
     */
    public static void registMessageParser(IMMessageParser parser) {
        if (msgParserSet == null) {
            msgParserSet = new HashSet<>();
        }
        // A HashSet ignores a parser that is already present, and its iteration order is not the
        // order of registration.
        msgParserSet.add(parser);
    }

    /**
     * 解析消息
     *
     * @param v2TIMMessage 腾讯消息
     * @return 框架封装的消息
     */
    public static IMMessage parseTimMessage(V2TIMMessage v2TIMMessage) {
        IMMessage imMessage = null;
        // Because the set is unordered, which parser wins is not fixed when more than one could
        // handle a message. The first non-null result ends the loop, and null is returned if none
        // match.
        for (IMMessageParser msgParser : msgParserSet) {
            if ((imMessage = msgParser.parse(v2TIMMessage)) != null) {
                break;
            }
        }
        return imMessage;
    }

    /**
     * 解析消息
     *
     * @param groupId 群组标识
     * @param content 消息内容
     * @return 框架封装的消息
     */
    public static IMMessage parseTimMessage(String groupId, String content) {
        IMMessage imMessage = null;

        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt yields 0 when userAction is missing or not numeric, which lands in the
            // default branch.
            int userAction = Integer.valueOf(jsonObject.optInt("userAction"));
            switch (userAction) {
                case 3000:
                    // Each branch wraps a fresh V2TIMMessage together with the group id and the
                    // raw content. 3000 and 4000 select the red-envelope and unban types; any
                    // other value gives a DefaultGroupSystemMessage.
                    imMessage = new OpenRedEnvelopesMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupId, content, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                    break;
                    case 4000:
                        imMessage = new UnBannedMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupId, content, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                        break;
                default:
                    imMessage = new DefaultGroupSystemMessage(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupId, content, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
                    break;
            }
        } catch (JSONException e) {
            //登录消息不生成消息对象
            if(!content.contains("openlogin|")){
                // Content that is not JSON becomes a SessionSystemMsg unless it contains
                // "openlogin|", in which case the method returns null. For example,
                // "openlogin|abc" yields null, while "normal text" yields a SessionSystemMsg.
                imMessage = new SessionSystemMsg(V2beanext.INSTANCE.setData(new V2TIMMessage(), true, groupId, content, IMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO)).parseFrom();
            }
        }
        return imMessage;
    }

}
