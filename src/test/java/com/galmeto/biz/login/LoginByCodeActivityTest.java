/*
 * Signs a new phone in through LoginByCodeActivity: it asks for a code, reads that code from the
 * backend's record and enters it. It then checks the screen opened next and the account saved on
 * the device.
 */
package com.galmeto.biz.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.AddDataActivity;
import com.galbezo.sub.activity.main.ScreenActions;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in with an SMS code makes the account on the server and opens the profile form. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void anSmsCodeSignsANewPhoneInAndOpensTheProfileForm() throws Exception {
        String phone = "13800000003";
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserId)).setText(phone);
        // tv_time_count asks for the SMS code; the backend keeps the code it issued, and the test
        // reads it from there.
        login.findViewById(R.id.tv_time_count).performClick();
        String code = AppSession.waitFor(() -> session.backend.smsCode(phone));
        // Waits until the send is reported before typing the code.
        ScreenActions.waitForToast("验证码发送成功");

        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.btn_login_code).performClick();
        Intent next = AppSession.nextScreen(login);

        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
        // The account saved under login is the server's user id, not the phone number. Looking
        // that user up shows the server made the account for this phone.
        String userId = SpUtil.get("login").readString("account", "");
        assertEquals(phone, session.backend.user(userId).getString("phone_num"));
    }
}
