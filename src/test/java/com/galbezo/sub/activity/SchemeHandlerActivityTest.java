/*
 * Checks the forced-offline path. A signed-in user with a screen open receives the exitApp link,
 * SchemeHandlerActivity handles it and finishes, and LoginActivity is the next screen. The test
 * then checks that the saved password and cached sub-user info are cleared, and that the login
 * screen shows a CommonTipDialog giving the reason.
 */
package com.galbezo.sub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.PasswordActivity;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.biz.login.LoginActivity;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forced offline: the IM's exitApp link ends the session and the login screen says why. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void theExitAppLinkLogsOutAndTheLoginScreenSaysTheAccountIsUsedElsewhere() throws Exception {
        session.signIn("13940000061", "下线");
        // A screen of the signed-in app is built first, so the link arrives while a session is
        // open.
        Robolectric.buildActivity(PasswordActivity.class).setup();

        // The explicit class sends the ACTION_VIEW link straight to the handler instead of
        // resolving the scheme through the manifest.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yuquan://yubaby/exitApp"))
                .setClass(RuntimeEnvironment.getApplication(), SchemeHandlerActivity.class);
        SchemeHandlerActivity handler = Robolectric.buildActivity(SchemeHandlerActivity.class, link).setup().get();
        assertTrue("the link leaves no blank screen", handler.isFinishing());
        Intent next = AppSession.nextScreen(handler);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SpUtil.get("login").readString("password", ""));
        assertNull(UserInfoManager.INSTANCE.getSubUserInfo());

        // The login screen is built from the exact intent the handler started, so whatever extras
        // it carries reach the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppSession.idle();
        // The dialog is looked for only after AppSession.idle(). If several CommonTipDialogs are
        // present, the loop keeps the last one.
        CommonTipDialog tip = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonTipDialog) tip = (CommonTipDialog) f;
        }
        assertNotNull("the login screen says why", tip);
        assertEquals("您的账号于另一台手机上登录",
                ((TextView) tip.requireView().findViewById(R.id.tvContent)).getText().toString());
    }
}
