/*
 * Drives PrivateChatActivity under Robolectric against the test session's backend and IM service,
 * with helpers that other tests can reuse. open builds the screen for a one-to-one peer and waits
 * for the peer's profile. send types into the input view and clicks send. lastShown reads the
 * adapter's final row, and sentLast polls until that row is a sent message of mine. Each test
 * signs in the peer before the local user, so the later sign-in is the account the screen acts as.
 * AppSession.waitFor is handed lambdas that yield null until their condition holds, and it returns
 * the first non-null value.
 */
package com.galmeto.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.im.IMConversationItem;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.IMMessageStatus;
import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.TextMessage;
import com.galbezo.sub.AppSession;
import com.galmeto.base.widget.VipChargeDialog;
import com.galmeto.chatinput.ChatInputViewNew;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Private chat between two accounts over the IM service: typing and sending from the screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {

    /**
     * A fresh session for each test; every test's accounts, backend store and IM state come from
     * it.
     */
    @Rule
    public final AppSession session = new AppSession();

    /**
     * Public and static so other tests can open a chat the same way; the extras name the peer and
     * mark the conversation as one-to-one.
     */
    public static PrivateChatActivity open(String peer) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity.class)
                .putExtra("conv_peer", peer).putExtra("conv_type", IMConversationType.C2C);
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup().get();
        // the peer's profile (title) comes first: the stored copy of a message needs it
        AppSession.waitFor(() -> ((PrivateChatViewModel) chat.viewModel).getUserInfoChatLiveData().getValue());
        return chat;
    }

    /**
     * The text is set directly on the edit view and the send button is clicked, so the whole send
     * path behind the button runs, including any check that refuses the text.
     */
    public static void send(PrivateChatActivity chat, String text) {
        ChatInputViewNew input = chat.findViewById(R.id.inputView);
        input.getInputEditView().setText(text);
        input.findViewById(R.id.btn_send).performClick();
    }

    /**
     * Returns null while the list is empty; the cast relies on every adapter row being an
     * IMMessage.
     */
    public static IMMessage<?> lastShown(PrivateChatActivity chat) {
        List<?> rows = chat.getMAdapter().getData();
        return rows.isEmpty() ? null : (IMMessage<?>) rows.get(rows.size() - 1);
    }

    /** Waits until the chat's last row is a message of mine that the IM service has taken; that row. */
    public static IMMessage<?> sentLast(PrivateChatActivity chat) throws InterruptedException {
        // Only a row of mine counts, so a received row at the end never satisfies the wait.
        return AppSession.waitFor(() -> {
            IMMessage<?> m = lastShown(chat);
            return m != null && m.isSelf() && m.getSendStatus() == IMMessageStatus.SendSucc ? m : null;
        });
    }

    @Test
    public void aTypedTextIsSentToThePeerAndShownAsSent() throws Exception {
        // The peer signs in first and the local user second, so the screens opened below act for
        // the second account.
        String peer = session.signIn("13930000001", "乙");
        String me = session.signIn("13930000002", "甲");
        AppSession.mainScreen();

        PrivateChatActivity chat = open(peer);
        assertEquals("乙", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        send(chat, "你好");

        // the row shows at once and turns to sent when the IM service answers
        IMMessage<?> row = sentLast(chat);
        assertEquals("你好", ((TextMessage) row).getText());
        // The input is cleared once the send succeeds.
        assertEquals("", ((ChatInputViewNew) chat.findViewById(R.id.inputView)).getInputText());
        // the text is stored on the app's server, with both names
        JSONObject stored = AppSession.waitFor(() -> session.backend.messages().isEmpty() ? null : session.backend.messages().get(0));
        assertEquals("你好", stored.getString("msg"));
        assertEquals(me, stored.getString("senderId"));
        assertEquals("乙", stored.getString("peerName"));
        // msgType 0 is the value a plain text send stores.
        assertEquals(0, stored.getIntValue("msgType"));

        // the peer has it, unread
        List<IMConversationItem> conversations = AppSession.conversationsOf(peer);
        // The peer's first conversation is with me, and it holds one unread message.
        assertEquals(me, conversations.get(0).peer);
        assertEquals(1L, conversations.get(0).unReadMessageNum.longValue());
    }

    @Test
    public void signedOutOfTheImTheChatOpensWithNoHistory() throws Exception {
        String peer = session.signIn("13930000003", "乙");
        session.signIn("13930000004", "甲");
        AppSession.mainScreen();
        // Logging out of the IM before the chat opens leaves the history load without a session;
        // the list still arrives, empty, rather than never.
        V2TIMManager.getInstance().logout(null);

        PrivateChatActivity chat = open(peer);
        List<?> history = AppSession.waitFor(() -> ((PrivateChatViewModel) chat.viewModel).getMsgListLiveData().getValue());
        assertTrue(history.isEmpty());
    }

    @Test
    public void aNonVipTalksToThreeNewPeersADayThenGetsTheVipPrompt() throws Exception {
        // The numbers built below run from 13930000010 to 13930000013, four peers that differ from
        // the local user's 13930000020.
        String[] peers = new String[4];
        for (int i = 0; i < 4; i++) {
            peers[i] = session.signIn("1393000001" + i, "朋友" + i);
        }
        session.signIn("13930000020", "甲");
        AppSession.mainScreen();

        for (int i = 0; i < 3; i++) {
            PrivateChatActivity chat = open(peers[i]);
            send(chat, "第" + i + "条");
            // A fresh, effectively final copy is needed because the lambda can't capture the loop
            // variable i; for i = 2 the wait is for three stored messages.
            int count = i + 1;
            AppSession.waitFor(() -> session.backend.messages().size() == count ? true : null);
            // Each of the first three chats must finish sending before the next one opens, so the
            // day's count is three when the fourth peer comes.
            sentLast(chat);
        }

        // a fourth new peer today: the VIP prompt, and nothing is sent
        PrivateChatActivity fourth = open(peers[3]);
        send(fourth, "第3条");
        Dialog prompt = AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipChargeDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("免费聊天次数已用完", ((TextView) prompt.findViewById(com.galmeto.base.R.id.tv_tittle)).getText().toString());
        assertNull(lastShown(fourth));
        // The backend still holds only the three earlier messages.
        assertEquals(3, session.backend.messages().size());

        // a peer already talked to today stays open
        prompt.dismiss();
        // The first peer was already talked to today, so the limit doesn't stop this send, and a
        // fourth message is stored.
        PrivateChatActivity again = open(peers[0]);
        send(again, "再聊");
        AppSession.waitFor(() -> session.backend.messages().size() == 4 ? true : null);
        sentLast(again);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCensoredTextStaysUnsentAndAPeerWhoBlockedMeRefusesIt() throws Exception {
        String peer = session.signIn("13930000041", "乙");
        String me = session.signIn("13930000042", "甲");
        // The peer logs into the IM and blocks me there; idle lets that call finish before the
        // local user's screens start.
        AppSession.imLogin(peer);
        V2TIMManager.getFriendshipManager().addToBlackList(List.of(me), null);
        AppSession.idle();
        AppSession.mainScreen();
        PrivateChatActivity chat = open(peer);

        // the content check refuses it: a notice, nothing shown or stored, the text kept to edit
        send(chat, "这里有赌博");
        // Waits for any toast to appear before its text is checked.
        AppSession.waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals("您发送的消息包含敏感词，请返回修改!!!", ShadowToast.getTextOfLatestToast());
        assertNull(lastShown(chat));
        assertEquals("这里有赌博", ((ChatInputViewNew) chat.findViewById(R.id.inputView)).getInputText());
        assertTrue(session.backend.messages().isEmpty());

        // the peer has blocked me: the message shows as failed, with the reason
        send(chat, "你好");
        IMMessage<?> row = AppSession.waitFor(() -> lastShown(chat) != null
                && lastShown(chat).getSendStatus() == IMMessageStatus.SendFail ? lastShown(chat) : null);
        assertEquals("你好", ((TextMessage) row).getText());
        // Runs pending main-thread work so the failure toast has been posted before it is read.
        AppSession.idle();
        assertEquals("消息发送失败，您已被对方拉黑！", ShadowToast.getTextOfLatestToast());
    }
}
