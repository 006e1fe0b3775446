/*
 * Drives two accounts through one V2MessageTool. Account 1001 logs in and sends 1002 a text built
 * with MessageBuilder, then the tool logs in as 1002 and lists that account's conversations. The
 * looper is idled after every call because results arrive as posted callbacks.
 */
package com.example.libv2im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.basebean.bean.im.IMConversationItem;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.msg.ElemOption;
import com.im.libim.IMManagerUser;
import com.im.libim.MessageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Chat between two accounts: what one sends, the other's conversation list shows, unread. */
@RunWith(RobolectricTestRunner.class)
public class V2MessageToolTest {

    @Test
    public void aTextSentToAPeerShowsInThePeersConversationsAsUnread() {
        V2MessageTool tool = new V2MessageTool();
        IMManagerUser.INSTANCE.init(tool, RuntimeEnvironment.getApplication());
        tool.imLogin("1001", "sig-1001");
        idle();

        List<Boolean> sent = new ArrayList<>();
        // MessageBuilder assembles the message from element options; the text element carries its
        // content under the key "text".
        new MessageBuilder(IMConversationType.C2C, "1002")
                .addElemOption(new ElemOption().addData("text", "你好"))
                .send((success, code, desc) -> { sent.add(success); return null; });
        idle();
        // Exactly one callback, reporting success, shows the send finished before the account
        // switch.
        assertEquals(1, sent.size());
        assertTrue(sent.get(0));

        tool.imLogin("1002", "sig-1002");
        idle();
        List<IMConversationItem> conversations = new ArrayList<>();
        // The callback collects the delivered list; true is passed as the second argument.
        tool.getConversationList(list -> { conversations.addAll(list); return null; }, true);
        idle();

        assertEquals(1, conversations.size());
        assertEquals("1001", conversations.get(0).peer);
        assertEquals(IMConversationType.C2C, conversations.get(0).imConversationType);
        // One message from 1001 that 1002 has not read gives an unread count of 1.
        assertEquals(1L, conversations.get(0).unReadMessageNum.longValue());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
