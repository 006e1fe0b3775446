/*
 * Checks how MessageReceiver turns IM SDK messages into the app's IMMessage subclasses. The first
 * test signs in as 2001 and sends 2002 a text, a picture, a voice message, a gift and three raw
 * custom payloads. It then signs in as 2002, reads the C2C history with 2001, and asserts the
 * order, type, content and conversation-list preview of each message. The second test feeds
 * group-system JSON strings and "type|body" commands straight to parseTimMessage. Every SDK call
 * answers through the main looper, so each step is followed by idle() before its result is read.
 */
package com.example.libv2im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.msg.DefaultCustomMessage;
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.PicMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.example.basebean.bean.im.msg.VoiceMessage;
import com.example.basebean.msg.custom.FollowMomentMsg;
import com.example.basebean.msg.custom.GiftMessage;
import com.example.basebean.msg.system.OpenRedEnvelopesMessage;
import com.example.basebean.msg.system.SessionSystemMsg;
import com.example.basebean.msg.system.UnBannedMessage;
import com.im.libim.IMManagerUser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** IM messages parsed into the app's message types, as the chat and the conversation list read them. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    /**
     * Runs every task queued on the main looper; the IM callbacks are posted there, so no result
     * exists until this returns.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a zero-filled file of the given size into the app cache dir, replacing any file of
     * that name, so picture and voice messages have a real local path to send.
     */
    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Sends through the app's message operator as a C2C message to the peer and ignores the
     * success flag; idling after each send completes it before the next one, which keeps send
     * order equal to history order.
     */
    private static void send(IMMessage<?> message, String to) {
        IMManagerUser.INSTANCE.getIMMessageOperator().sendMessage(message, IMConversationType.C2C, to, ok -> Unit.INSTANCE);
        idle();
    }

    @Test
    public void eachKindSentArrivesAsItsTypeWithItsContent() throws Exception {
        V2MessageTool tool = new V2MessageTool();
        // IMManagerUser must be initialised with this tool before send() asks it for the message
        // operator.
        IMManagerUser.INSTANCE.init(tool, RuntimeEnvironment.getApplication());
        tool.imLogin("2001", "sig-2001");
        idle();
        send(new TextMessage("早上好"), "2002");
        send(new PicMessage(file("a.jpg", 64).getPath(), false), "2002");
        send(new VoiceMessage(file("a.m4a", 64).getPath(), 3), "2002");
        GiftMessage gift = new GiftMessage("玫瑰", "rose.png", "rose.svga", "rose.mp4", 2);
        // The gift builds its SDK message before it is sent; the same object is kept to compare
        // the sender-side preview with the receiver's copy below.
        gift.buildTimMsg();
        send(gift, "2002");
        // a custom message of a kind the parser has no class for, and one that is not JSON
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"userAction\":999,\"x\":1}".getBytes(StandardCharsets.UTF_8)), "2002", null, 0, false, null, null);
        // These payloads go straight to the SDK manager, past the app's message classes, so the
        // parser meets bytes that no IMMessage wrote.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                "70".getBytes(StandardCharsets.UTF_8)), "2002", null, 0, false, null, null);
        // A known userAction with no other fields still parses; it comes back below as
        // FollowMomentMsg.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"userAction\":70}".getBytes(StandardCharsets.UTF_8)), "2002", null, 0, false, null, null);
        idle();

        // After this second login the tool acts as the receiver, so the history fetched next is
        // 2002's view of the chat with 2001.
        tool.imLogin("2002", "sig-2002");
        idle();
        List<IMMessage<?>> received = new ArrayList<>();
        // The callback copies each delivered batch into received; it runs only once the looper is
        // idled.
        tool.getChatListMessage(IMConversationType.C2C, "2001", null, list -> { received.addAll(list); return Unit.INSTANCE; });
        idle();

        // oldest first; the message that is not JSON is left out
        assertEquals(6, received.size());
        TextMessage text = (TextMessage) received.get(0);
        assertEquals("早上好", text.getText());
        assertEquals("早上好", text.getConvShowContent());
        assertEquals(ImMessageType.Text, text.getMsgType());
        assertEquals("2001", text.getSender());
        // isSelf is false because the reader is 2002 and the sender is 2001.
        assertTrue(!text.isSelf());

        // Media previews are fixed placeholder strings, not file names.
        assertEquals("[图片]", ((PicMessage) received.get(1)).getConvShowContent());
        VoiceMessage voice = (VoiceMessage) received.get(2);
        assertEquals(3, voice.getDuration());
        assertEquals("[语音]", voice.getConvShowContent());

        GiftMessage got = (GiftMessage) received.get(3);
        // The received gift reports userAction 66, although the constructor above took no
        // userAction.
        assertEquals(66, got.getUserAction());
        assertEquals("玫瑰", got.giftName);
        assertEquals("rose.png", got.giftImage);
        assertEquals("rose.mp4", got.animation);
        assertEquals(2, got.count);
        // The same gift previews differently on each side: the received copy gives one text and
        // the sent object another.
        assertEquals("[送你玫瑰]", got.getConvShowContent());
        assertEquals("[送出玫瑰]", gift.getConvShowContent());

        // An unknown userAction falls back to DefaultCustomMessage, which keeps the whole JSON in
        // values, so extra fields such as x survive.
        DefaultCustomMessage unknown = (DefaultCustomMessage) received.get(4);
        assertEquals(999, unknown.getUserAction());
        assertEquals(1, unknown.values.optInt("x"));
        FollowMomentMsg follow = (FollowMomentMsg) received.get(5);
        assertEquals("[动态消息]", follow.getConvShowContent());

        // a message never sent (status 0) is not parsed
        assertNull(MessageReceiver.parseTimMessage(V2TIMManager.getMessageManager().createTextMessage("草稿")));
    }

    @Test
    public void groupSystemContentParsesByItsUserAction() {
        // initIm prepares the SDK on a fresh tool without any login, which is enough for the
        // string overload of parseTimMessage.
        new V2MessageTool().initIm(RuntimeEnvironment.getApplication());

        // This overload takes a group id and the raw content string. userAction 3000 selects
        // OpenRedEnvelopesMessage, whose fields carry the JSON keys of the same names.
        IMMessage<?> red = MessageReceiver.parseTimMessage("g1",
                "{\"userAction\":3000,\"sender_id\":7,\"sender_nickname\":\"甲\",\"geter_id\":8,\"geter_nickname\":\"乙\"}");
        assertTrue(red instanceof OpenRedEnvelopesMessage);
        assertEquals("甲", ((OpenRedEnvelopesMessage) red).sender_nickname);
        assertEquals(8, ((OpenRedEnvelopesMessage) red).geter_id);
        // The parsed red-envelope message is typed GroupSystem.
        assertEquals(ImMessageType.GroupSystem, red.getMsgType());

        assertTrue(MessageReceiver.parseTimMessage("g1", "{\"userAction\":4000}") instanceof UnBannedMessage);
        // Any other userAction gives DefaultGroupSystemMessage, which keeps the JSON in values.
        DefaultGroupSystemMessage other = (DefaultGroupSystemMessage) MessageReceiver.parseTimMessage("g1", "{\"userAction\":5,\"k\":\"v\"}");
        assertEquals("v", other.values.optString("k"));
        // "type|body" session commands: a SessionSystemMsg, except the login command
        assertTrue(MessageReceiver.parseTimMessage("g1", "kick|2001") instanceof SessionSystemMsg);
        // The login command yields null instead of a message.
        assertNull(MessageReceiver.parseTimMessage("g1", "openlogin|2001"));
    }
}
