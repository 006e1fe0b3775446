/*
 * Turns an incoming IM SDK message into an app IMMessage. Only custom-element messages are
 * decoded. Their byte payload is read as JSON, and the integer userAction field picks one message
 * class. That class is built from the wrapper returned by V2beanext.INSTANCE.setData, and its
 * parseFrom produces the result. Null messages, messages with no element, non-custom messages and
 * payloads that fail JSON parsing all yield null.
 */
package com.example.libv2im.parse;

import com.example.basebean.bean.im.IMGroupSystemElemType;
import com.example.basebean.bean.im.msg.DefaultCustomMessage;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.msg.custom.BannedMessage;
import com.example.basebean.msg.custom.BannerRedMsg;
import com.example.basebean.msg.custom.FanBannedWorld;
import com.example.basebean.msg.custom.FanNotBannedWorld;
import com.example.basebean.msg.custom.FollowMomentMsg;
import com.example.basebean.msg.custom.GiftMessage;
import com.example.basebean.msg.custom.GuildApplyMessage;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.example.basebean.msg.custom.GuildInviteRefuseMessage;
import com.example.basebean.msg.custom.GuildJoinMessage;
import com.example.basebean.msg.custom.GuildLeaveMessage;
import com.example.basebean.msg.custom.InteractionMomentMsg;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.example.basebean.msg.custom.MomentMessage;
import com.example.basebean.msg.custom.NoticeMessage;
import com.example.basebean.msg.custom.PipeiSuccMessage;
import com.example.basebean.msg.custom.RedEnvelopesMessage;
import com.example.basebean.msg.custom.WeixinMessage;
import com.example.libv2im.IMMessageParser;
import com.example.libv2im.V2beanext;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must treat a null return as "not a readable custom message" rather than as an error.
 */
public class CustomMessageParser implements IMMessageParser {

    @Override
    public IMMessage parse(V2TIMMessage v2message) {
        // A null message returns null instead of throwing.
        if (v2message == null){
            return null;
        }
        // Messages that carry no element are dropped before any payload access.
        if (v2message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE){
           return null;
        }

        // Any element type other than custom skips this block and reaches the final return null.
        if (v2message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            try {
              // The payload bytes are decoded with the platform default charset, so the JSON must
              // arrive in that encoding.
              String json = new String(v2message.getCustomElem().getData());
                // A payload that is not a JSON object throws JSONException, which is handled
                // below.
                JSONObject jsonObject = new JSONObject(json);
                 // optInt gives 0 when userAction is missing or not a number; 0 matches no case,
                 // so such payloads go to the default branch.
                 int type = jsonObject.optInt("userAction");

                // Every case passes the same arguments to setData (false, two empty strings,
                // INVALID), so only the built class differs. For example, userAction 62 builds a
                // GuildJoinMessage and 60006 builds a BannerRedMsg. Case order does not matter
                // because all values are distinct.
                switch (type) {
                    case 4001: // 封禁用户
                        return new BannedMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 1001: // 匹配成功
                        return new PipeiSuccMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 58:
                        return new GuildInviteMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 59:
                        return new GuildInviteAcceptMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 60:
                        return new GuildInviteRefuseMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 62: // 进入公会
                        return new GuildJoinMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 63:// 申请进入公会
                        return new GuildApplyMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 64: // 退出公会
                        return new GuildLeaveMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                   case 65: // 红包
                        return new RedEnvelopesMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 66: // 礼物
                            return new GiftMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 61: //公会直播提醒
                            return new LiveOpenBroadcastMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 67:// 动态提醒
                            return new MomentMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    case 68:// 通知
                        return new NoticeMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 60002:
                            return new FanBannedWorld(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 60003:
                            return new FanNotBannedWorld(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 60006:
                            return new BannerRedMsg(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 70: // 跟圈
                            return new FollowMomentMsg(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 71: // 互动消息
                            return new InteractionMomentMsg(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                        case 72: // 微信通知
                            return new WeixinMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                    // Any unlisted userAction still yields a message, as a DefaultCustomMessage,
                    // so unknown custom types are passed on rather than dropped.
                    default:
                        return new DefaultCustomMessage(V2beanext.INSTANCE.setData(v2message, false, "", "", IMGroupSystemElemType.INVALID)).parseFrom();
                }
            } catch (JSONException e) {
                // A parse failure is only logged; control then falls through to the null return.
                e.printStackTrace();
            }
        }
        // Reached for non-custom elements and for payloads that failed JSON parsing.
        return null;
    }

}
