/*
 * Drives the VIP purchase screen under Robolectric against the session's in-process backend: the
 * server's plan list fills the screen, paying creates an order the backend holds unpaid until
 * `markPaid` settles it, and WeChat pay results are routed to the screen. Every screen is opened
 * through `open`, which records its controller so `tearDown` can destroy it after the test. Orders
 * are read back by polling the backend with `firstOrder`, and VIP status is judged from the stored
 * expiry time by `isVip`.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.moudule.user.wallet.CoinChargeActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Buying VIP: the server's prices, an unpaid order for the chosen plan, and WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /** VIP screens subscribe to payment results: destroyed after each test, as leaving them would. */
    private final List<ActivityController<VipActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Each controller is walked through pause, stop and destroy in lifecycle order, so a
        // screen left open cannot receive the next test's payment results.
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    @Test
    public void buyingVipOrdersTheMonthlyRenewalUnpaidAndThePaidOrderMakesTheUserVip() throws Exception {
        String userId = session.signIn("13920000011", "会员买家");
        VipActivity vip = open();
        // The plan list arrives asynchronously; the lambda gives null while the renewal label is
        // not yet bound, and `true` once it is.
        AppSession.waitFor(() -> "连续包月".equals(text(vip, R.id.tvVip4)) ? true : null);
        assertEquals("月度会员", text(vip, R.id.tvVip1));
        assertEquals("30", text(vip, R.id.tvPrice1));
        assertEquals("送30金币", text(vip, R.id.tvTip1));

        vip.findViewById(R.id.tvPay).performClick();
        // The chosen plan is the renewal one, so its order must be type 2001 with autoRenew on,
        // paid through alipay.
        JSONObject order = session.backend.order(firstOrder(userId));
        assertEquals(2001, order.getIntValue("type"));
        assertTrue(order.getBooleanValue("autoRenew"));
        assertEquals("alipay", order.getString("channel"));
        assertFalse(order.getBooleanValue("paid"));
        // Creating the order alone must not bring up the success dialog.
        assertNotEquals("成功开通了会员！", AppSession.waitFor(CoinChargeActivityTest::dialogText));
        assertFalse(isVip(session.backend.user(userId)));

        // Simulates the server learning of payment; only then do VIP status and the 30-coin bonus
        // from the plan's tip label appear.
        session.backend.markPaid(order.getString("orderNo"));
        assertTrue(isVip(session.backend.user(userId)));
        assertEquals(30, session.backend.user(userId).getIntValue("coin"));
    }

    @Test
    public void theRenewalIsAlipayOnlyAndAPlainPlanOrdersWithoutRenewal() throws Exception {
        String userId = session.signIn("13920000012", "会员买家二");
        VipActivity vip = open();
        AppSession.waitFor(() -> "月度会员".equals(text(vip, R.id.tvVip1)) ? true : null);

        // WeChat is refused while the renewal plan is selected, so its pay icon must stay
        // unselected.
        vip.findViewById(R.id.llWxPay).performClick();
        assertEquals("连续包月优惠仅限支付宝使用", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.findViewById(R.id.ivWxPay).isSelected());

        // Picking the plain plan changes the order to type 1001 without renewal.
        vip.findViewById(R.id.llOne).performClick();
        vip.findViewById(R.id.tvPay).performClick();
        JSONObject order = session.backend.order(firstOrder(userId));
        assertEquals(1001, order.getIntValue("type"));
        assertFalse(order.getBooleanValue("autoRenew"));
        assertFalse(order.getBooleanValue("paid"));
        assertNotEquals("成功开通了会员！", AppSession.waitFor(CoinChargeActivityTest::dialogText));
    }

    @Test
    public void aWeChatPayResultForVipReachesTheVipScreen() throws Exception {
        session.signIn("13920000013", "微信会员");
        VipActivity vip = open();

        // Each call feeds a WeChat result code and purpose to the app and returns the dialog text
        // it produced; -2 and -5 give the asserted cancel and failure texts.
        assertEquals("取消支付", CoinChargeActivityTest.weChatReports(-2, "vip"));
        assertEquals("支付失败", CoinChargeActivityTest.weChatReports(-5, "vip"));
        // Counts the dialogs before a coin result, so the assert can show that no dialog was added
        // for it.
        int shown = ShadowDialog.getShownDialogs().size();
        CoinChargeActivityTest.weChatReports(0, "coin");
        assertEquals("a coin result is not the VIP screen's", shown, ShadowDialog.getShownDialogs().size());

        assertEquals("成功开通了会员！", CoinChargeActivityTest.weChatReports(0, "vip"));
        // Waits for the user info to reload before the dialog's confirm button is pressed, which
        // must close the screen.
        AppSession.waitFor(() -> vip.viewModel.getUserInfoLiveData().getValue());
        ShadowDialog.getLatestDialog().findViewById(com.galmeto.bzupdate.R.id.tvSure).performClick();
        assertTrue(vip.isFinishing());
    }

    private VipActivity open() {
        // `setup` runs create, start and resume; the controller is kept for `tearDown`.
        ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).setup();
        opened.add(screen);
        return screen.get();
    }

    private String firstOrder(String userId) throws InterruptedException {
        // Polls until the backend lists at least one order for the user and returns the first
        // one's number.
        return AppSession.waitFor(() -> {
            List<String> orders = session.backend.orders(userId);
            return orders.isEmpty() ? null : orders.get(0);
        });
    }

    /**
     * A user is VIP only when `vip_expiration_time` is present, non-empty and later than now; it
     * is read as a Shanghai-time timestamp, so a null or empty value counts as not VIP.
     */
    private static boolean isVip(JSONObject user) throws Exception {
        String until = user.getString("vip_expiration_time");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return until != null && !until.isEmpty() && f.parse(until).getTime() > System.currentTimeMillis();
    }

    private static String text(VipActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
