/*
 * Blocks PEER through BlackDialog's menu while signed in to IM as ME. It then signs in as PEER and
 * sends ME a message, to show that the IM layer itself enforces the block. The confirm step is a
 * CommonTipDialog that the menu opens in its own child fragment manager, not in the activity's.
 */
package com.galmeto.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.basebean.bean.im.msg.ElemOption;
import com.example.basebean.bean.im.IMConversationType;
import com.example.libv2im.V2MessageTool;
import com.galbezo.sub.AppSession;
import com.galmeto.base.R;
import com.im.libim.IMManagerUser;
import com.im.libim.MessageBuilder;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Blocking a chat peer from the menu: after confirming, the peer's messages no longer reach me. */
@RunWith(RobolectricTestRunner.class)
public class BlackDialogTest {

    /**
     * These IM ids are fixed, and the block is kept under them from one run to the next, which is
     * why tearDown lifts it.
     */
    private static final String ME = "moments-me";
    private static final String PEER = "moments-peer";

    @After
    public void tearDown() {
        // Lifts the block as ME after every test, so the next run starts with PEER unblocked; the
        // null callback ignores the outcome.
        V2MessageTool im = new V2MessageTool();
        im.imLogin(ME, "sig");
        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList(PEER), null);
        AppSession.idle();
    }

    @Test
    public void confirmingBlocksThePeer() throws Exception {
        V2MessageTool im = new V2MessageTool();
        // IMManagerUser is given the same V2MessageTool before login, so the dialog's block call
        // goes through this session.
        IMManagerUser.INSTANCE.init(im, RuntimeEnvironment.getApplication());
        im.imLogin(ME, "sig");
        AppSession.idle();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BlackDialog menu = new BlackDialog(PEER);
        menu.show(host.getSupportFragmentManager());
        AppSession.idle();
        menu.requireView().findViewById(R.id.tvBlack).performClick();
        AppSession.idle();
        CommonTipDialog confirm = null;
        // The confirmation is looked for among the menu's child fragments, where the menu put it.
        for (Fragment f : menu.getChildFragmentManager().getFragments()) {
            if (f instanceof CommonTipDialog) confirm = (CommonTipDialog) f;
        }
        assertEquals("拉黑后您无法收到对方消息，确认拉黑？",
                ((TextView) confirm.requireView().findViewById(R.id.tvContent)).getText().toString());
        confirm.requireView().findViewById(R.id.btnConfirm).performClick();
        AppSession.idle();
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        // Nothing is left under the tag BlackDialog, so the menu has closed itself after the
        // block.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("BlackDialog"));

        im.imLogin(PEER, "sig");
        AppSession.idle();
        List<Object> sent = new ArrayList<>();
        // The callback records success and then code into sent, and returns null because it must
        // return a value.
        new MessageBuilder(IMConversationType.C2C, ME)
                .addElemOption(new ElemOption().addData("text", "在吗"))
                .send((success, code, desc) -> { sent.add(success); sent.add(code); return null; });
        AppSession.idle();
        // 20007: the receiver has the sender in their blacklist
        assertEquals(false, sent.get(0));
        assertEquals(20007, ((Number) sent.get(1)).intValue());
    }
}
