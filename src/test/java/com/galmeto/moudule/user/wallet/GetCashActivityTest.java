package com.galmeto.moudule.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbezo.sub.AppSession;
import com.galmeto.moudule.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing income: 10 income coins make 1 yuan, at least 50 yuan, with a bound ID card and phone. */
@RunWith(RobolectricTestRunner.class)
public class GetCashActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /** A signed-in user whose WeChat id another user unlocked for 600 coins (60 yuan of income). */
    private String earnerWith60Yuan(String phone, String payerPhone) throws Exception {
        String earner = session.signIn(phone, "收入者");
        session.post("SetWeixin", "userId", earner, "weixin", "earner_wx", "price", "600");
        String payer = session.register(payerPhone, "secret");
        session.buy(payer, 3003);
        session.post("UnlockWeixin", "userUid", payer, "peerUid", earner);
        return earner;
    }

    @Test
    public void aWithdrawalOfIncomeIsAppliedAndListedUnderReview() throws Exception {
        String earner = earnerWith60Yuan("13920000021", "13920000022");
        session.post("BindSfz", "userId", earner, "sfz_code", "11010519491231002X", "sfz_name", "张三");

        CoinInComeActivity income = Robolectric.buildActivity(CoinInComeActivity.class).setup().get();
        AppSession.waitFor(() -> "已认证".equals(text(income, R.id.tvVerity)) ? true : null);
        assertEquals("60.00", text(income, R.id.tvBalance));
        assertEquals("已绑定", text(income, R.id.tvPhone));
        income.findViewById(R.id.tvGetCash).performClick();
        Intent next = AppSession.nextScreen(income);
        assertEquals(GetCashActivity.class.getName(), next.getComponent().getClassName());

        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, next).setup().get();
        AppSession.waitFor(() -> "60.00".equals(text(cash, R.id.tvBalance)) ? true : null);
        ((EditText) cash.findViewById(R.id.etCash)).setText("50");
        ((EditText) cash.findViewById(R.id.etAlipay)).setText("earner@alipay.example");
        cash.findViewById(R.id.tvCharge).performClick();
        AppSession.waitFor(() -> cash.isFinishing() ? true : null);
        assertEquals("提现申请已提交。。", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, session.backend.user(earner).getIntValue("balance"));

        income.findViewById(R.id.flDetail).performClick();
        InComebillListActivity bill = Robolectric.buildActivity(InComebillListActivity.class, AppSession.nextScreen(income)).setup().get();
        View withdrawal = firstRow(bill, CashFragment.class);
        assertEquals("-50.00元", rowText(withdrawal, R.id.tvCoin));
        assertEquals("提现审核中", rowText(withdrawal, R.id.tvState));
        assertEquals("余额：10.00元", rowText(withdrawal, R.id.tvBalance));
        View earning = firstRow(bill, IncomeFragment.class);
        assertEquals("+60.00元", rowText(earning, R.id.tvCoin));
        assertEquals("微信被解锁", rowText(earning, R.id.tvTitle));

        // the Alipay account is kept for this user's next withdrawal
        GetCashActivity again = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        assertEquals("earner@alipay.example", ((EditText) again.findViewById(R.id.etAlipay)).getText().toString());
        AppSession.waitFor(() -> "10.00".equals(text(again, R.id.tvBalance)) ? true : null);
    }

    @Test
    public void theScreensHoldBackWithdrawalsOutsideTheRules() throws Exception {
        String earner = earnerWith60Yuan("13920000023", "13920000024");

        CoinInComeActivity income = Robolectric.buildActivity(CoinInComeActivity.class).setup().get();
        AppSession.waitFor(() -> "60.00".equals(text(income, R.id.tvBalance)) ? true : null);
        assertEquals("未认证", text(income, R.id.tvVerity));
        income.findViewById(R.id.tvGetCash).performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(income).getNextStartedActivity());

        session.post("BindSfz", "userId", earner, "sfz_code", "11010519491231002X", "sfz_name", "张三");
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class).setup().get();
        AppSession.waitFor(() -> "60.00".equals(text(cash, R.id.tvBalance)) ? true : null);
        assertEquals("请输入提现金额", apply(cash, "", "earner@alipay.example"));
        assertEquals("请输入支付宝账号", apply(cash, "50", ""));
        assertEquals("提现金额大于账户余额", apply(cash, "61", "earner@alipay.example"));
        assertEquals("提现金额必须大于50元", apply(cash, "49", "earner@alipay.example"));
        assertEquals("请输入整数金额", apply(cash, "50.5", "earner@alipay.example"));
        assertFalse(cash.isFinishing());
        assertEquals(6000, session.backend.user(earner).getIntValue("balance"));
    }

    private static String apply(GetCashActivity cash, String yuan, String alipay) {
        ShadowToast.reset();
        ((EditText) cash.findViewById(R.id.etCash)).setText(yuan);
        ((EditText) cash.findViewById(R.id.etAlipay)).setText(alipay);
        cash.findViewById(R.id.tvCharge).performClick();
        AppSession.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static View firstRow(FragmentActivity screen, Class<? extends Fragment> tab) throws InterruptedException {
        Fragment page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(tab::isInstance).findFirst().get();
        RecyclerView rows = page.requireView().findViewById(R.id.rcvBill);
        return AppSession.waitFor(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
