/*
 * Exercises PasswordActivity's submit path. A valid pair typed twice is saved on the server,
 * stored in the "login" preferences for the next start, and finishes the screen. Each invalid
 * input shows its own toast, keeps the screen open and never changes the server's password.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the settings' password row (/main/PasswordActivity -> SetPassword). */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /**
     * Set by each test before submit uses it.
     */
    private PasswordActivity screen;


    @Test
    public void aNewPasswordTypedTwiceIsSavedOnTheServerAndForTheNextStart() throws Exception {
        String userId = session.signIn("13940000011", "改密码");
        screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();

        submit("newpass1", "newpass1");
        // Finishing is the screen's sign of success.
        AppSession.waitFor(() -> screen.isFinishing() ? true : null);

        assertEquals("newpass1", session.backend.user(userId).getString("psword"));
        assertEquals("newpass1", SpUtil.get("login").readString("password", ""));
    }

    @Test
    public void passwordsTheScreenRefusesNeverReachTheServer() throws Exception {
        String userId = session.signIn("13940000012", "改密码");
        screen = Robolectric.buildActivity(PasswordActivity.class).setup().get();

        // Each case breaks one rule: empty; five characters, under 6; sixteen, over 15; a special
        // character; and two fields that differ.
        submit("", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("abc12", "abc12");
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        submit("abcdefgh12345678", "abcdefgh12345678");
        assertEquals("密码不能超过15位", ShadowToast.getTextOfLatestToast());
        submit("abc&123", "abc&123");
        assertEquals("密码不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        submit("abc#123", "abc#124");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Lets any request the clicks might have started finish before the server is checked.
        AppSession.idle();

        assertFalse(screen.isFinishing());
        // The value stored at sign-in is unchanged.
        assertEquals("secret", session.backend.user(userId).getString("psword"));
    }

    private void submit(String pwd, String again) {
        ((EditText) screen.findViewById(R.id.etPsd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.etPsdAgain)).setText(again);
        screen.findViewById(R.id.btnSure).performClick();
    }
}
