/*
 * Checks the signature screen's pricing against the session's backend. tvState shows whether a
 * free change remains, the submit prompt repeats that choice, and confirming either saves the
 * signature or, with too few coins, opens CoinChargeActivity while the screen stays open. submit
 * types the text, taps OK and confirms through ScreenActions.confirmPrompt, returning the prompt's
 * text.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.moudule.user.wallet.CoinChargeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the signature: the first change is free, later ones cost 10 coins, too few coins opens the charge screen. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /** Types the signature, submits and confirms the prompt; returns the prompt's text. */
    private static String submit(SignActivity screen, String sign) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.etWeChat)).setText(sign);
        screen.findViewById(R.id.btnOk).performClick();
        return ScreenActions.confirmPrompt(screen);
    }

    /**
     * Read on every poll, since the state text is filled in after the screen loads.
     */
    private static String state(SignActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvState)).getText().toString();
    }

    @Test
    public void theFirstChangeIsFreeAndSavesTheSignature() throws Exception {
        String userId = session.signIn("13900000011", "小明");
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        // A new account still has its free change.
        AppSession.waitFor(() -> state(screen).equals("当前可免费修改 1 次") ? true : null);

        // the whole text is checked, also what follows a '#'
        ((EditText) screen.findViewById(R.id.etWeChat)).setText("晚安#赌博");
        // The whole text is refused by a toast before any prompt, which is why this step does not
        // go through submit.
        screen.findViewById(R.id.btnOk).performClick();
        ScreenActions.waitForToast("您的签名含有敏感词，请修改后重试");

        assertEquals("当前签名可免费修改 1 次，是否修改？", submit(screen, "周末去爬山"));
        ScreenActions.waitUntilFinishing(screen);

        assertEquals("周末去爬山", session.backend.user(userId).getString("sign"));
        // The free change charges nothing; a new account starts with 0 coins.
        assertEquals(0, session.backend.user(userId).getIntValue("coin"));
        // The locally held user info is updated as well as the server.
        assertEquals("周末去爬山", UserInfoManager.INSTANCE.getSubUserInfo().getSign());
    }

    @Test
    public void laterChangesCostTenCoinsAndTooFewCoinsOpensTheChargeScreen() throws Exception {
        String userId = session.signIn("13900000012", "小明");
        // Spending the free change directly on the server makes the screen open with the paid
        // price.
        session.post("SetSignByCoin", "userId", userId, "content", "第一次");
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        AppSession.waitFor(() -> state(screen).equals("当前签名修改10金币/次") ? true : null);

        assertEquals("消费10金币，修改签名？", submit(screen, "第二次"));
        // With 0 coins, the 10-coin change sends the user to the charge screen instead; the screen
        // stays open and the old signature is kept.
        assertEquals(CoinChargeActivity.class.getName(), AppSession.nextScreen(screen).getComponent().getClassName());
        assertFalse(screen.isFinishing());
        assertEquals("第一次", session.backend.user(userId).getString("sign"));

        // Buying item 3001 brings the balance to 60; the second change then costs 10, leaving 50.
        session.buy(userId, 3001);
        assertEquals(60, session.backend.user(userId).getIntValue("coin"));
        // The same screen is reused after returning from the charge screen; this time the prompt
        // text is not checked.
        submit(screen, "第二次");
        ScreenActions.waitUntilFinishing(screen);
        assertEquals("第二次", session.backend.user(userId).getString("sign"));
        assertEquals(50, session.backend.user(userId).getIntValue("coin"));
    }
}
