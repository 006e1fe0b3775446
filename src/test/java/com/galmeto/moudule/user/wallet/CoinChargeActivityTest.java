/*
 * Drives coin recharges through MyWalletActivity, CoinChargeActivity and ChargebillListActivity.
 * The first test orders a pack and reads the unpaid order from the backend. It then marks the
 * order paid and resumes each screen so that it reloads the balance. The second test feeds WeChat
 * pay results into WXPayEntryActivity through the WeChat SDK's message path and reads the dialog
 * that follows. Charge screens go into opened so that tearDown can end their lifecycles, and
 * dialogText, which several checks share, reads the latest dialog's content text.
 */
package com.galmeto.moudule.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galmeto.moudule.user.R;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zalsara.tv.chat.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Recharging coins: the order is made unpaid; once the provider reports it paid, the coins show in the wallet and the bill. */
@RunWith(RobolectricTestRunner.class)
public class CoinChargeActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /** Screens that subscribe to payment results: destroyed after each test, as leaving them would. */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that order, the lifecycle of a
        // screen being closed.
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    @Test
    public void aChargeOrdersThePackUnpaidAndPaidCoinsShowInTheWalletAndTheBill() throws Exception {
        String userId = session.signIn("13920000001", "充值者");
        ActivityController<MyWalletActivity> walletScreen = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = walletScreen.get();
        // Waits for the wallet's first load to show a zero balance.
        AppSession.waitFor(() -> "0".equals(text(wallet, R.id.tvGoldCoinNum)) ? true : null);
        wallet.findViewById(R.id.clCoin).performClick();
        Intent next = AppSession.nextScreen(wallet);
        assertEquals(CoinChargeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CoinChargeActivity> chargeScreen = Robolectric.buildActivity(CoinChargeActivity.class, next).setup();
        // Registered for tearDown as soon as it is built.
        opened.add(chargeScreen);
        CoinChargeActivity charge = chargeScreen.get();
        assertEquals("0", text(charge, R.id.tvCoin));

        RecyclerView packs = charge.findViewById(R.id.rcvCoin);
        // The pack at position 1 is the one whose order below has price 30 and later yields 300
        // coins.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        charge.findViewById(R.id.tvCharge).performClick();
        // The order is read from the backend by user; that user's first order is the one just
        // made.
        String orderNo = AppSession.waitFor(() -> {
            List<String> orders = session.backend.orders(userId);
            return orders.isEmpty() ? null : orders.get(0);
        });
        JSONObject order = session.backend.order(orderNo);
        assertEquals(3002, order.getIntValue("type"));
        assertEquals("30", order.getString("price"));
        assertFalse(order.getBooleanValue("paid"));
        // the Alipay SDK can't pay here: the screen reports a failure and no coins come
        assertNotEquals("金币充值成功！", AppSession.waitFor(CoinChargeActivityTest::dialogText));
        assertEquals(0, session.backend.user(userId).getIntValue("coin"));

        // The payment is marked on the server only; pausing and resuming the charge screen makes
        // it load the balance again, which then shows 300.
        session.backend.markPaid(orderNo);
        chargeScreen.pause().resume();
        AppSession.waitFor(() -> "300".equals(text(charge, R.id.tvCoin)) ? true : null);

        charge.findViewById(R.id.ivBill).performClick();
        Intent billIntent = AppSession.nextScreen(charge);
        assertEquals(ChargebillListActivity.class.getName(), billIntent.getComponent().getClassName());
        ChargebillListActivity bill = Robolectric.buildActivity(ChargebillListActivity.class, billIntent).setup().get();
        // The call to get() fails the test if no ChargeFragment is attached.
        Fragment recharges = bill.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChargeFragment).findFirst().get();
        RecyclerView rows = recharges.requireView().findViewById(R.id.rcvBill);
        // Waits for both a loaded item and a laid-out child, since the checks below read
        // getChildAt(0).
        AppSession.waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0 ? true : null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("充值300金币", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("+300金币", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCoin)).getText().toString());

        // The wallet too shows 300 only after it is resumed.
        walletScreen.pause().resume();
        AppSession.waitFor(() -> "300".equals(text(wallet, R.id.tvGoldCoinNum)) ? true : null);
    }

    @Test
    public void aWeChatPayResultForCoinsReachesTheChargeScreen() throws Exception {
        String userId = session.signIn("13920000002", "微信充值者");
        ActivityController<CoinChargeActivity> chargeScreen = Robolectric.buildActivity(CoinChargeActivity.class).setup();
        opened.add(chargeScreen);
        CoinChargeActivity charge = chargeScreen.get();

        assertEquals("取消支付", weChatReports(-2, "coin"));
        assertEquals("支付失败", weChatReports(-1, "coin"));
        // A VIP result must add no dialog, so the count of shown dialogs is taken before and
        // compared after.
        int shown = ShadowDialog.getShownDialogs().size();
        weChatReports(0, "vip");
        assertEquals("a VIP result is not the charge screen's", shown, ShadowDialog.getShownDialogs().size());

        assertEquals("金币充值成功！", weChatReports(0, "coin"));
        // Keeps the user info shown before the dialog's button is clicked.
        Object shownUser = AppSession.waitFor(() -> charge.viewModel.getUserInfoLiveData().getValue());
        ShadowDialog.getLatestDialog().findViewById(com.galmeto.bzupdate.R.id.tvSure).performClick();
        // A new value in the live data, compared by identity, marks that the click led to a fresh
        // load of the user.
        AppSession.waitFor(() -> charge.viewModel.getUserInfoLiveData().getValue() != shownUser ? true : null);
        // the balance shown is the server's: the app's word alone buys no coins
        assertEquals("0", text(charge, R.id.tvCoin));
        assertEquals(0, session.backend.user(userId).getIntValue("coin"));
    }

    /** WeChat hands its pay result to the program's WXPayEntryActivity; returns the text of the dialog then shown. */
    public static String weChatReports(int errCode, String extData) throws InterruptedException {
        // The result is built as WeChat sends it: errCode 0 for success, -1 for failure and -2 for
        // cancel, as the checks above expect, with extData naming what was paid for.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        resp.prepayId = "prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the activity start instead of running it, so the intent is taken
        // from the application's queue of started activities.
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WeChat marks the intents it sends with its token
        fromWeChat.putExtra("wx_token_key", args.token);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry screen finishes right after handing the result on.
        assertEquals(true, entry.isFinishing());
        // Lets the dialog the result causes be shown before its text is read.
        AppSession.idle();
        return dialogText();
    }

    /** For other tests' setup: a coin pack ordered from the payment server as this screen orders it, then paid. */

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or when the latest one has no tvContent view.
        TextView content = d == null ? null : d.findViewById(com.galmeto.bzupdate.R.id.tvContent);
        return content == null ? null : content.getText().toString();
    }

    /**
     * Reads a view's text; the id must name a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
