/*
 * Walks the teenager-mode gate of a signed-in session. A back press is ignored, and the close
 * button leads to `CloseYouthActivity`. That screen checks the typed digits against the password
 * set through `YouthViewModle`. A wrong entry clears the field and its digit boxes and starts
 * nothing; the matching one shows a success toast and starts `MainActivity`.
 */
package com.galbezo.sub.activity.Youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The teenager-mode gate: back does not leave it, only the close button (to the password check),
 * where a wrong password is refused and the right one turns the mode off and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void backStaysOnTheGateAndCloseAsksForThePasswordThenOpensTheMainScreen() throws Exception {
        session.signIn("13940000042", "青少年");
        YouthModeActivity gate = Robolectric.buildActivity(YouthModeActivity.class).setup().get();

        gate.onBackPressed();
        // `isFinishing` stays false only if `onBackPressed` did not call `finish`, which is how
        // leaving the gate would show.
        assertFalse(gate.isFinishing());

        // The password 1234 is stored before the close click, so the entry 9999 below is a
        // mismatch and the later 1234 is a match.
        new YouthViewModle(gate.getApplication()).startAdolescent(1234);
        gate.findViewById(R.id.btn_close_youth).performClick();
        Intent next = AppSession.nextScreen(gate);
        assertEquals(CloseYouthActivity.class.getName(), next.getComponent().getClassName());

        CloseYouthActivity close = Robolectric.buildActivity(CloseYouthActivity.class, next).setup().get();
        ((EditText) close.findViewById(R.id.etInputPwd)).setText("9999");
        close.findViewById(R.id.btn_next).performClick();
        AppSession.idle();
        // `tv_ps_one` is the first digit box; its being empty shows the displayed digits were
        // cleared together with the field.
        assertEquals("a wrong password clears the entry", "", ((EditText) close.findViewById(R.id.etInputPwd)).getText().toString());
        assertEquals("", ((TextView) close.findViewById(R.id.tv_ps_one)).getText().toString());
        // No started activity means the refusal kept the user on the close screen.
        assertNull(shadowOf(close).getNextStartedActivity());

        ((EditText) close.findViewById(R.id.etInputPwd)).setText("1234");
        close.findViewById(R.id.btn_next).performClick();
        // Idling lets the posted result of the check reach both the toast and the start of the
        // next screen.
        AppSession.idle();
        assertEquals("关闭青少年模式成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), AppSession.nextScreen(close).getComponent().getClassName());
    }
}
