/*
 * Drives SettingActivity's logout and network-test rows and follows each click through the intent
 * it starts. Logout clears the saved password and the held user info, and it leaves the next
 * SplashActivity start at login. The network test screen is handed the signed-in user's id.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.activity.splash.SplashActivity;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.moudule.user.R;
import com.quararen.ut.SpUtil;
import com.tortenex.woodpeckerlib.WoodPeckerActivity;
import com.tortenex.woodpeckerlib.WoodpeckerManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen (/userCenter/setting): logging out, the network test. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final AppSession session = new AppSession();


    @Test
    public void logoutOpensLoginForgetsThePasswordAndTheNextStartStaysAtLogin() throws Exception {
        session.signIn("13940000001", "设置");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.llLoginOut).performClick();
        Intent next = AppSession.nextScreen(setting);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The saved password is empty after logout; it is read with an empty default.
        assertEquals("", SpUtil.get("login").readString("password", ""));
        // The in-memory user is gone as well.
        assertNull(UserInfoManager.INSTANCE.getSubUserInfo());

        // A fresh start with no saved password goes straight to login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), AppSession.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void theNetworkTestIsForTheSignedInUser() throws Exception {
        String userId = session.signIn("13940000002", "测网");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.fmNetTest).performClick();
        Intent next = AppSession.nextScreen(setting);

        assertEquals(WoodPeckerActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as an intent extra under the library's user-id key.
        assertEquals(userId, next.getStringExtra(WoodpeckerManager.KEY_USER_ID));
    }
}
