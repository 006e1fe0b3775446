/*
 * Follows the settings' teenager row through the setup chain: settings, start screen, first
 * password entry, confirmation, then the gate. Each hop takes the intent the current screen
 * started and builds the next screen from it through `open`, which also asserts the target class.
 * The first entry screen keeps `next` disabled until four digits are typed and echoes them into
 * digit boxes. The confirmation screen refuses a different sequence with a toast and a cleared
 * entry, and a matching one leads to `YouthModeActivity`.
 */
package com.galbezo.sub.activity.Youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.moudule.user.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting the teenager-mode password from the settings' teenager row. */
@RunWith(RobolectricTestRunner.class)
public class YouthSetpasswordAgainActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void theConfirmationMustRepeatTheFourDigitsThenTheModeIsOn() throws Exception {
        session.signIn("13940000041", "青少年");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.teenMode).performClick();
        YouthStartActivity start = open(YouthStartActivity.class, AppSession.nextScreen(setting));
        start.findViewById(R.id.btn_start_youth).performClick();
        YouthSetPasswordOneActivity one = open(YouthSetPasswordOneActivity.class, AppSession.nextScreen(start));

        ((EditText) one.findViewById(R.id.etInputPwd)).setText("123");
        // With three characters typed the button stays disabled; the fourth character enables it.
        assertFalse("next waits for four digits", one.findViewById(R.id.btn_next).isEnabled());
        ((EditText) one.findViewById(R.id.etInputPwd)).setText("1234");
        assertTrue(one.findViewById(R.id.btn_next).isEnabled());
        // `tv_ps_four` echoes the fourth typed character, so for 1234 it shows 4.
        assertEquals("4", ((TextView) one.findViewById(R.id.tv_ps_four)).getText().toString());
        one.findViewById(R.id.btn_next).performClick();
        YouthSetpasswordAgainActivity again = open(YouthSetpasswordAgainActivity.class, AppSession.nextScreen(one));

        ((EditText) again.findViewById(R.id.etInputPwd)).setText("4321");
        again.findViewById(R.id.btn_next).performClick();
        assertEquals("密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) again.findViewById(R.id.etInputPwd)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.tv_ps_one)).getText().toString());

        ((EditText) again.findViewById(R.id.etInputPwd)).setText("1234");
        again.findViewById(R.id.btn_next).performClick();
        // `open` asserts the class, so getting through this call proves a matching confirmation
        // moved on to the gate.
        open(YouthModeActivity.class, AppSession.nextScreen(again));
    }

    /**
     * Fails the test if the intent targets any other class. Otherwise it creates, starts and
     * resumes the named screen with that intent, so the intent's extras reach it.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
