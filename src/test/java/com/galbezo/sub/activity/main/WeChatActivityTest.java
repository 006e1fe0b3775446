/*
 * Covers the screen that sets the user's WeChat id and its unlock price. `enter` fills both fields
 * and submits, and `toastFor` does the same but clears earlier toasts first, so each validation
 * message can be read on its own. The first test spends the free change; the second uses up the
 * free change through the backend beforehand, checks the input rules, sees a paid change send the
 * user to the charge screen, and confirms clearing the id.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.moudule.user.wallet.CoinChargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting my WeChat id and its unlock price: one free change, then 10 coins a change; the screen's input rules. */
@RunWith(RobolectricTestRunner.class)
public class WeChatActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    private static WeChatActivity open() {
        return Robolectric.buildActivity(WeChatActivity.class).setup().get();
    }

    private static void enter(WeChatActivity screen, String weixin, String price) {
        ((EditText) screen.findViewById(R.id.etWeChat)).setText(weixin);
        ((EditText) screen.findViewById(R.id.etCoin)).setText(price);
        // Submitting either shows a toast for bad input or brings up a confirm prompt, which
        // `ScreenActions.confirmPrompt` reads and answers.
        screen.findViewById(R.id.btnOk).performClick();
    }

    private static String toastFor(WeChatActivity screen, String weixin, String price) {
        // Clears the toast record, so the text read back can only come from this submit.
        ShadowToast.reset();
        enter(screen, weixin, price);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFreeChangeSetsMyWeChatIdAndItsUnlockPrice() throws Exception {
        String userId = session.signIn("13920000041", "设微信");
        WeChatActivity screen = open();
        // Polls until the loaded state shows the one free change.
        AppSession.waitFor(() -> "（当前可免费修改 1 次）".equals(((TextView) screen.findViewById(R.id.tvCoin)).getText().toString()) ? true : null);
        // The price field starts at 100, the lowest accepted value.
        assertEquals("100", ((EditText) screen.findViewById(R.id.etCoin)).getText().toString());

        enter(screen, "my_wx_2020", "200");
        assertEquals("当前微信可免费修改 1 次，是否修改？", ScreenActions.confirmPrompt(screen));
        ScreenActions.waitUntilFinishing(screen);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject me = session.backend.user(userId);
        assertEquals("my_wx_2020", me.getString("we_chat_id"));
        assertEquals(200, me.getIntValue("wxPrice"));
        // The free change leaves the coin balance at zero.
        assertEquals(0, me.getIntValue("coin"));
    }

    @Test
    public void theInputRulesAndAPaidChangeWithTooFewCoinsOpensTheChargeScreen() throws Exception {
        String userId = session.signIn("13920000042", "改微信");
        // Spends the free change through the backend, so the screen now asks 10 coins per change.
        session.post("SetWxByCoin", "userId", userId, "content", "first_wx", "price", "100");
        WeChatActivity screen = open();
        AppSession.waitFor(() -> "（当前微信修改10金币/次）".equals(((TextView) screen.findViewById(R.id.tvCoin)).getText().toString()) ? true : null);

        // The checks run one input at a time: a too-short id, Chinese characters, an empty price,
        // then a price outside 100 to 2000.
        assertEquals("请输入完整的微信号", toastFor(screen, "abc", "100"));
        assertEquals("请不要输入中文", toastFor(screen, "微信abcd", "100"));
        assertEquals("请输入解锁需要的金币数量", toastFor(screen, "new_wx_1", ""));
        assertEquals("解锁金币数量不得高于2000", toastFor(screen, "new_wx_1", "2001"));
        // A price too large for an int still gets the same over-2000 message as 2001.
        assertEquals("解锁金币数量不得高于2000", toastFor(screen, "new_wx_1", "99999999999"));
        assertEquals("解锁金币数量不得低于100", toastFor(screen, "new_wx_1", "99"));

        enter(screen, "new_wx_1", "100");
        assertEquals("消耗10金币，修改微信？", ScreenActions.confirmPrompt(screen));
        // Confirming with too few coins opens the coin charge screen instead, and the stored id
        // stays `first_wx`.
        assertEquals(CoinChargeActivity.class.getName(), AppSession.nextScreen(screen).getComponent().getClassName());
        assertEquals("first_wx", session.backend.user(userId).getString("we_chat_id"));

        // an empty id, once confirmed, clears it (free)
        enter(screen, "", "");
        assertEquals("确定不设置微信号？\n好友会联系不到你哦", ScreenActions.confirmPrompt(screen));
        ScreenActions.waitUntilFinishing(screen);
        assertEquals("", session.backend.user(userId).getString("we_chat_id"));
    }
}
