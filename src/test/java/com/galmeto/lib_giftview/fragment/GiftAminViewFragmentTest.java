package com.galmeto.lib_giftview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.basebean.bean.im.IMConversationItem;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.msg.custom.GiftMessage;
import com.galbezo.sub.AppSession;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.chatinput.ChatInputViewNew;
import com.galmeto.lib_giftview.R;
import com.galmeto.module.chat.PrivateChatActivity;
import com.galmeto.module.chat.PrivateChatActivityTest;
import com.galmeto.moudule.user.wallet.CoinChargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The gift panel of the private chat (gift.txt's catalogue): a gift picked and sent costs count x price; the peer earns it. */
@RunWith(RobolectricTestRunner.class)
public class GiftAminViewFragmentTest {

    @Rule
    public final AppSession session = new AppSession();

    /** An account holding the 300 coins of the 3002 pack, signed in and logged in to IM. */
    private String richUser(String phone) throws Exception {
        String me = session.register(phone, "secret");
        session.buy(me, 3002);
        session.signIn(phone, "甲");
        AppSession.mainScreen();
        return me;
    }

    /** The chat with peer, its gift panel opened from the input bar. */
    private static GiftAminViewFragment openPanel(PrivateChatActivity[] chatOut, String peer) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity.class)
                .putExtra("conv_peer", peer).putExtra("conv_type", IMConversationType.C2C);
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup().get();
        chatOut[0] = chat;
        // the peer's profile (title) comes first: a gift is sent to it
        AppSession.waitFor(() -> text(chat.getWindow().getDecorView(), com.galmeto.module.chat.R.id.tvTitle).equals("乙") ? true : null);
        ((ChatInputViewNew) chat.findViewById(com.galmeto.module.chat.R.id.inputView)).getIvGift().performClick();
        return AppSession.waitFor(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof GiftAminViewFragment && ((GiftAminViewFragment) f).giftViewFragment1 != null
                        && ((GiftAminViewFragment) f).giftViewFragment1.getView() != null) {
                    return (GiftAminViewFragment) f;
                }
            }
            return null;
        });
    }

    /** Taps the gift at this place of the "幸运" page (a repeated tap raises the count: x1, x10, x99). */
    private static void tapLuckGift(GiftAminViewFragment panel, int position) throws InterruptedException {
        tapGift(panel.giftViewFragment1, position);
    }

    private static void tapGift(GiftViewFragment page, int position) throws InterruptedException {
        ViewPager pages = page.requireView().findViewById(R.id.viewpager);
        RecyclerView grid = (RecyclerView) pages.getChildAt(0);
        View cell = AppSession.waitFor(() -> {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
        cell.performClick();
        AppSession.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aGiftSentFromTheChatCostsCountTimesPriceAndThePeerGetsIt() throws Exception {
        String peer = session.signIn("13960000001", "乙");
        String me = richUser("13960000002");
        PrivateChatActivity[] chat = new PrivateChatActivity[1];
        GiftAminViewFragment panel = openPanel(chat, peer);
        assertEquals("300", text(panel.requireView(), R.id.tvCoin));
        // the tab indicator under the tabs is a quarter of the screen wide
        assertEquals(panel.getResources().getDisplayMetrics().widthPixels / 4,
                panel.requireView().findViewById(R.id.iv_bottom_line).getLayoutParams().width);

        // the first gift comes picked; the lollipop (5 coins) tapped twice is ten of them
        AppSession.waitFor(() -> text(panel.requireView(), R.id.tvGiftTip).equals("玫瑰") ? true : null);
        tapLuckGift(panel, 1);
        tapLuckGift(panel, 1);
        assertEquals("棒棒糖", text(panel.requireView(), R.id.tvGiftTip));
        panel.requireView().findViewById(R.id.btnSendGift).performClick();

        // the server takes 10 x 5 coins and pays the peer for them; the panel shows what is left
        AppSession.waitFor(() -> session.backend.user(me).getIntValue("coin") == 250 ? true : null);
        AppSession.waitFor(() -> text(panel.requireView(), R.id.tvCoin).equals("250") ? true : null);
        assertEquals(500, session.backend.user(peer).getIntValue("balance"));

        // the gift goes to the peer as an IM message
        GiftMessage gift = (GiftMessage) PrivateChatActivityTest.sentLast(chat[0]);
        assertEquals("棒棒糖", gift.giftName);
        assertEquals(10, gift.count);
        List<IMConversationItem> conversations = AppSession.conversationsOf(peer);
        assertEquals(me, conversations.get(0).peer);
    }

    @Test
    public void tooFewCoinsForCountTimesPriceAsksToRechargeAndSendsNothing() throws Exception {
        String peer = session.signIn("13960000011", "乙");
        String me = richUser("13960000012");
        PrivateChatActivity[] chat = new PrivateChatActivity[1];
        GiftAminViewFragment panel = openPanel(chat, peer);

        // 99 lollipops are 495 coins, more than the 300 held
        tapLuckGift(panel, 1);
        tapLuckGift(panel, 1);
        tapLuckGift(panel, 1);
        panel.requireView().findViewById(R.id.btnSendGift).performClick();
        CommonTipDialog tip = AppSession.waitFor(() -> {
            for (Fragment f : chat[0].getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonTipDialog && f.getView() != null) {
                    return (CommonTipDialog) f;
                }
            }
            return null;
        });
        assertEquals("金币不足", text(tip.requireView(), com.galmeto.base.R.id.tvTitle));
        assertEquals(300, session.backend.user(me).getIntValue("coin"));
        assertEquals(0, session.backend.user(peer).getIntValue("balance"));
        assertNull(PrivateChatActivityTest.lastShown(chat[0]));

        // "前往充值" opens the coin shop
        tip.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        assertEquals(CoinChargeActivity.class.getName(), AppSession.nextScreen(chat[0]).getComponent().getClassName());
    }

    @Test
    public void aBigGiftIsSentOnceAndClosesThePanel() throws Exception {
        String peer = session.signIn("13960000021", "乙");
        String me = session.register("13960000022", "secret");
        session.buy(me, 3002);
        session.buy(me, 3002);
        session.signIn("13960000022", "甲");
        AppSession.mainScreen();
        PrivateChatActivity[] chat = new PrivateChatActivity[1];
        GiftAminViewFragment panel = openPanel(chat, peer);
        assertEquals("600", text(panel.requireView(), R.id.tvCoin));

        // the sports car (520) on the "奢华" page
        panel.requireView().findViewById(R.id.tab_2).performClick();
        AppSession.idle();
        tapGift(panel.giftViewFragment2, 0);
        assertEquals("跑车", text(panel.requireView(), R.id.tvGiftTip));
        panel.requireView().findViewById(R.id.btnSendGift).performClick();

        AppSession.waitFor(() -> session.backend.user(me).getIntValue("coin") == 80 ? true : null);
        assertEquals(5200, session.backend.user(peer).getIntValue("balance"));
        // no combo: the send button stays, and the panel closes once the server has answered
        AppSession.waitFor(() -> chat[0].findViewById(com.galmeto.module.chat.R.id.panel_gift).getVisibility() == View.GONE ? true : null);
        assertEquals(View.VISIBLE, panel.requireView().findViewById(R.id.btnSendGift).getVisibility());
        assertEquals("80", text(panel.requireView(), R.id.tvCoin));
        assertEquals("跑车", ((GiftMessage) PrivateChatActivityTest.sentLast(chat[0])).giftName);
    }
}
