/*
 * Checks the paid unlock of another user's WeChat id on UserInfoActivity against the balances the
 * backend keeps. ownerOfWeChat signs an owner in and gives them a WeChat id priced at 100 coins;
 * the viewer, signed in after the owner, is the account the screens act for. profileOf opens the
 * owner's profile and waits for it to load, and dialog waits for a dialog of a given type to have
 * its view. The two text helpers read a TextView from a screen or from a dialog.
 */
package com.galmeto.base.dialog;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.UserInfoActivity;
import com.galbezo.sub.activity.main.VipActivity;
import com.galmeto.moudule.user.wallet.CoinChargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Unlocking someone's WeChat id from their profile costs their price in coins (half for VIP); the owner earns it. */
@RunWith(RobolectricTestRunner.class)
public class UnlockWeChatDialogTest {

    @Rule
    public final AppSession session = new AppSession();

    private String ownerOfWeChat(String phone) throws Exception {
        String owner = session.signIn(phone, "微信主人");
        // SetWeixin sets the id that shows once unlocked and its price in coins; a price of 100
        // makes the VIP price 50.
        session.post("SetWeixin", "userId", owner, "weixin", "owner_wx_01", "price", "100");
        return owner;
    }

    private static UserInfoActivity profileOf(String account) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("account", account);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // the layout already reads 解锁微信: the profile has come when its (masked) WeChat id shows
        AppSession.waitFor(() -> text(profile, R.id.wechat_text).isEmpty() ? null : true);
        assertEquals("解锁微信", text(profile, R.id.tv_tt));
        return profile;
    }

    private static <T extends Fragment> T dialog(UserInfoActivity screen, Class<T> type) throws InterruptedException {
        // Returns null until a fragment of the wanted type has its view, so a dialog that was only
        // added is not yet handed back.
        return AppSession.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).map(type::cast).findFirst().orElse(null));
    }

    @Test
    public void unlockingCostsTheOwnersPriceAndTheOwnerEarnsIt() throws Exception {
        String owner = ownerOfWeChat("13920000031");
        String viewer = session.signIn("13920000032", "解锁者");
        // The 3002 pack gives the viewer 300 coins, enough for a 100-coin unlock; 300 - 100 leaves
        // the 200 checked below.
        session.buy(viewer, 3002);

        UserInfoActivity profile = profileOf(owner);
        profile.findViewById(R.id.wechat_cl).performClick();
        UnlockWeChatDialog unlock = dialog(profile, UnlockWeChatDialog.class);
        assertEquals("消耗 100 金币解锁微信", text(unlock, R.id.content1));
        assertEquals("50 金币", text(unlock, R.id.tvVipCoin));
        // btnSingle pays the full price; when coins are short, this same button leads to the
        // charge screen, as the next test shows.
        unlock.requireView().findViewById(R.id.btnSingle).performClick();

        AppSession.waitFor(() -> "复制微信".equals(text(profile, R.id.tv_tt)) ? true : null);
        assertEquals("owner_wx_01", text(profile, R.id.wechat_text));
        // The viewer has 300 - 100 = 200 left. The owner's balance rises ten per coin paid, so 100
        // coins give 1000.
        assertEquals(200, session.backend.user(viewer).getIntValue("coin"));
        assertEquals(1000, session.backend.user(owner).getIntValue("balance"));

        // Once unlocked, the same tap copies the id to the clipboard instead of opening a dialog.
        profile.findViewById(R.id.wechat_cl).performClick();
        assertEquals("微信号已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("owner_wx_01", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a second look is free
        assertEquals(200, session.backend.user(viewer).getIntValue("coin"));
    }

    @Test
    public void tooFewCoinsOpensTheChargeScreenAndVipUnlocksAtHalfPrice() throws Exception {
        String owner = ownerOfWeChat("13920000033");
        // This viewer buys no coins, so the full price cannot be paid.
        String viewer = session.signIn("13920000034", "穷解锁者");

        UserInfoActivity profile = profileOf(owner);
        profile.findViewById(R.id.wechat_cl).performClick();
        dialog(profile, UnlockWeChatDialog.class).requireView().findViewById(R.id.btnSingle).performClick();
        // With too few coins, the tap opens CoinChargeActivity, the title keeps 解锁微信 and the owner
        // earns nothing.
        assertEquals(CoinChargeActivity.class.getName(), AppSession.nextScreen(profile).getComponent().getClassName());
        assertEquals("解锁微信", text(profile, R.id.tv_tt));
        assertEquals(0, session.backend.user(owner).getIntValue("balance"));

        profile.findViewById(R.id.wechat_cl).performClick();
        // The btnVip button of the same dialog leads to VipActivity instead.
        dialog(profile, UnlockWeChatDialog.class).requireView().findViewById(R.id.btnVip).performClick();
        assertEquals(VipActivity.class.getName(), AppSession.nextScreen(profile).getComponent().getClassName());

        session.buy(viewer, 1002); // a year of VIP, with 100 coins
        // The purchase is made on the server, so the viewer signs in again and a new profile
        // screen is opened before the unlock is tried as VIP.
        session.signIn("13920000034", "穷解锁者");
        UserInfoActivity again = profileOf(owner);
        again.findViewById(R.id.wechat_cl).performClick();
        // As VIP, the tap opens UnlockWeChatVipDialog, priced at half of 100.
        UnlockWeChatVipDialog vipUnlock = dialog(again, UnlockWeChatVipDialog.class);
        assertEquals("50金币", text(vipUnlock, R.id.tvVipPrice));
        assertEquals("原价：100金币", text(vipUnlock, R.id.tvOrPrice));
        vipUnlock.requireView().findViewById(R.id.btnVip).performClick();
        AppSession.waitFor(() -> "复制微信".equals(text(again, R.id.tv_tt)) ? true : null);
        // The 100 coins of the VIP pack less 50 leave 50; the owner gets ten per coin, so 500.
        assertEquals(50, session.backend.user(viewer).getIntValue("coin"));
        assertEquals(500, session.backend.user(owner).getIntValue("balance"));
    }

    /**
     * Reads a TextView of the activity; the overload below reads one inside a dialog's view.
     */
    private static String text(UserInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }
}
