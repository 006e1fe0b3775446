/*
 * Walks the teenager-mode flow screen by screen. The tip screen leads to setting a four-digit
 * password, and a second screen must repeat it, which turns on the Teenager_Mode flag in SpUtil.
 * The mode screen then leads to closing it, where only the same password clears the flag and
 * returns to MainActivity. Each screen is built from the intent its predecessor started, so the
 * path between screens is checked along with each screen's own checks.
 */
package com.fenterex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.MainActivity;
import com.quararen.ut.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * That version's teenager mode: a password set twice turns it on, and only that password turns it
 * off again.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerSet1ActivityTest {

    @Test
    public void aPasswordSetTwiceTurnsTheModeOnAndOnlyItTurnsItOff() throws Exception {
        Activity tip = Robolectric.buildActivity(TeenagerTipActivity.class).setup().get();
        tip.findViewById(R.id.tvSure).performClick();
        Activity set1 = open(AppSession.nextScreen(tip));
        // A two-digit entry is refused before any screen is started.
        enter(set1, "12", R.id.tvNext);
        assertEquals("请输入4位数密码", ShadowToast.getTextOfLatestToast());
        enter(set1, "1234", R.id.tvNext);

        Activity set2 = open(AppSession.nextScreen(set1));
        enter(set2, "4321", R.id.tvOpen);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatched password starts no screen.
        assertNull(shadowOf(set2).getNextStartedActivity());
        enter(set2, "1234", R.id.tvOpen);
        // The flag is stored before the next screen opens; false is the default read when the flag
        // is unset.
        assertTrue(SpUtil.readBoolean(RuntimeEnvironment.getApplication(), "Teenager_Mode", false));

        Activity mode = open(AppSession.nextScreen(set2));
        mode.findViewById(R.id.tvClose).performClick();
        Activity close = open(AppSession.nextScreen(mode));
        enter(close, "9999", R.id.tvSure);
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the flag on.
        assertTrue(SpUtil.readBoolean(RuntimeEnvironment.getApplication(), "Teenager_Mode", false));
        enter(close, "1234", R.id.tvSure);

        assertFalse(SpUtil.readBoolean(RuntimeEnvironment.getApplication(), "Teenager_Mode", false));
        assertEquals(MainActivity.class.getName(), AppSession.nextScreen(close).getComponent().getClassName());
    }

    /**
     * Builds whichever activity the intent's component names, by class name, and runs it through
     * setup with that intent.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Types the password, taps the given button and idles, so toasts and started screens are in
     * place before the caller checks.
     */
    private static void enter(Activity screen, String password, int button) {
        ((EditText) screen.findViewById(R.id.etPassWord)).setText(password);
        screen.findViewById(button).performClick();
        AppSession.idle();
    }
}
