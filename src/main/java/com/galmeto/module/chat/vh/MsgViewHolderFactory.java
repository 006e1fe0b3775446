/*
 * Maps each message to the view-holder class that renders it. A static table, filled when the
 * class loads, maps exact message classes to holder classes. getViewHolderByType consults this
 * table after three built-in type checks and falls back to MsgViewHolderUnknown. getAllViewHolders
 * lists the holder classes the table and fallbacks can return. register adds entries to the same
 * table or replaces them at run time.
 */
package com.galmeto.module.chat.vh;

import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.PicMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.msg.custom.BannedMessage;
import com.example.basebean.msg.custom.FanBannedWorld;
import com.example.basebean.msg.custom.FanNotBannedWorld;
import com.example.basebean.msg.custom.GiftMessage;
import com.example.basebean.msg.custom.GuildInviteAcceptMessage;
import com.example.basebean.msg.custom.GuildInviteMessage;
import com.example.basebean.msg.custom.GuildInviteRefuseMessage;
import com.example.basebean.msg.custom.GuildJoinMessage;
import com.example.basebean.msg.custom.GuildLeaveMessage;
import com.example.basebean.msg.custom.LiveOpenBroadcastMessage;
import com.example.basebean.msg.custom.MomentMessage;
import com.example.basebean.msg.custom.NoticeMessage;
import com.example.basebean.msg.custom.PipeiSuccMessage;
import com.example.basebean.msg.custom.RedEnvelopesMessage;
import com.example.basebean.msg.custom.WeixinMessage;
import com.example.basebean.msg.system.OpenRedEnvelopesMessage;
import com.example.basebean.msg.system.UnBannedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgViewHolderFactory {

    /**
     * Keyed by the exact runtime message class. Several message classes share MsgViewHolderTip.
     */
    private static HashMap<Class<? extends IMMessage>, Class<? extends MsgViewHolderBase>> viewHolders
            = new HashMap<>();

    static {
        register(TextMessage.class, MsgViewHolderText.class);
        register(PicMessage.class, MsgViewHolderPic.class);
        register(VoiceMessage.class, MsgViewHolderVoice.class);
        register(WeixinMessage.class, MsgViewHolderWeixin.class);
        register(GuildInviteMessage.class, MsgViewHolderGuildInvite.class);
        register(GuildInviteAcceptMessage.class, MsgViewHolderTip.class);
        register(GuildInviteRefuseMessage.class, MsgViewHolderTip.class);
        register(GuildJoinMessage.class, MsgViewHolderTip.class);
        register(GuildLeaveMessage.class, MsgViewHolderTip.class);
        register(RedEnvelopesMessage.class, MsgViewHolderRedEnvelopes.class);
        register(OpenRedEnvelopesMessage.class, MsgViewHolderTip.class);
        register(BannedMessage.class, MsgViewHolderTip.class);
        register(UnBannedMessage.class, MsgViewHolderTip.class);
        register(FanBannedWorld.class, MsgViewHolderTip.class);
        register(FanNotBannedWorld.class, MsgViewHolderTip.class);
        register(PipeiSuccMessage.class, MsgViewHolderTip.class);
        register(LiveOpenBroadcastMessage.class, MsgViewHolderOpenLive.class);
        register(GiftMessage.class, MsgViewHolderGift.class);
        register(MomentMessage.class, MsgViewHolderMoment.class);
        register(NoticeMessage.class, MsgViewHolderNotice.class);

    }

    public static void register(Class<? extends IMMessage> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // A second registration for the same message class replaces the earlier holder.
        viewHolders.put(attach, viewHolder);
    }

    /**
     * 动态类型，即展现在RecyclerView上的类型
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        // Text, image and sound are chosen by message type before the table is consulted, so these
        // three apply even when a message's class is mapped to another holder.
        if (message.getMsgType() == ImMessageType.Text) { // 文本
            return MsgViewHolderText.class;
        } else if (message.getMsgType() == ImMessageType.Image) {
            return MsgViewHolderPic.class;
        } else if (message.getMsgType() == ImMessageType.Sound) {
            return MsgViewHolderVoice.class;
        }

        // getClass gives the exact class, so a subclass of a registered message type is not
        // matched and falls through to MsgViewHolderUnknown.
        Class<? extends MsgViewHolderBase> viewHolder = viewHolders.get(message.getClass());
        if (viewHolder == null) {
            return MsgViewHolderUnknown.class;
        } else {
            return viewHolder;
        }
    }

    public static List<Class<? extends MsgViewHolderBase>> getAllViewHolders() {
        List<Class<? extends MsgViewHolderBase>> list = new ArrayList<>();

        // The values are copied without removing duplicates. With the table above,
        // MsgViewHolderTip appears ten times and MsgViewHolderText twice: once from the table and
        // once added below.
        list.addAll(viewHolders.values());
        list.add(MsgViewHolderText.class);
        list.add(MsgViewHolderUnknown.class);

        return list;
    }
}
