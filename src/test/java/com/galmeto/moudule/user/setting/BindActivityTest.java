/*
 * Drives BindActivity for a signed-in user. The code button is enabled only for an eleven-digit
 * number with a mobile prefix. A click asks the backend for an SMS code and starts a countdown,
 * and the bind button sends the typed code. A wrong code keeps the screen open and the stored
 * phone unchanged, while the code the backend issued changes the user's phone and finishes the
 * screen.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.activity.main.ScreenActions;
import com.galmeto.moudule.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a phone (/userCenter/bindPhoneNew -> SendBindSmsCode, CheckSmsBind). */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    @Rule
    public final AppSession session = new AppSession();


    @Test
    public void onlyAMobileNumberGetsACodeAndTheRightCodeBindsIt() throws Exception {
        String userId = session.signIn("13940000051", "绑定");
        BindActivity screen = Robolectric.buildActivity(BindActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.etPhone);
        EditText code = screen.findViewById(R.id.etCode);

        // Ten digits leave the code button off.
        phone.setText("1394000005");
        assertFalse("ten digits", screen.findViewById(R.id.tvCode).isEnabled());
        // Eleven digits that start with 12 are still refused.
        phone.setText("12940000052");
        assertFalse("no mobile prefix", screen.findViewById(R.id.tvCode).isEnabled());
        phone.setText("13940000052");
        assertTrue(screen.findViewById(R.id.tvCode).isEnabled());
        screen.findViewById(R.id.tvCode).performClick();
        // The backend records the code it issued for that number, and the test reads it back from
        // there.
        String sent = AppSession.waitFor(() -> session.backend.smsCode("13940000052"));
        AppSession.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse("no second code during the countdown", screen.findViewById(R.id.tvCode).isEnabled());

        // Picks whichever of the two codes differs from the issued one, so this attempt is always
        // wrong.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        screen.findViewById(R.id.btnBind).performClick();
        ScreenActions.waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
        // After the failed bind the account still has its sign-in number.
        assertEquals("13940000051", session.backend.user(userId).getString("phone_num"));

        code.setText(sent);
        screen.findViewById(R.id.btnBind).performClick();
        AppSession.waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13940000052", session.backend.user(userId).getString("phone_num"));
    }
}
