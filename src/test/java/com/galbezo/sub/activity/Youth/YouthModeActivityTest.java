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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The teenager-mode gate: back does not leave it, only the close button (to the password check),
 * where a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void backStaysOnTheGateAndCloseAsksForThePassword() throws Exception {
        session.signIn("13940000042", "青少年");
        YouthModeActivity gate = Robolectric.buildActivity(YouthModeActivity.class).setup().get();

        gate.onBackPressed();
        assertFalse(gate.isFinishing());

        new YouthViewModle(gate.getApplication()).startAdolescent(1234);
        gate.findViewById(R.id.btn_close_youth).performClick();
        Intent next = AppSession.nextScreen(gate);
        assertEquals(CloseYouthActivity.class.getName(), next.getComponent().getClassName());

        CloseYouthActivity close = Robolectric.buildActivity(CloseYouthActivity.class, next).setup().get();
        ((EditText) close.findViewById(R.id.etInputPwd)).setText("9999");
        close.findViewById(R.id.btn_next).performClick();
        AppSession.idle();
        assertEquals("a wrong password clears the entry", "", ((EditText) close.findViewById(R.id.etInputPwd)).getText().toString());
        assertEquals("", ((TextView) close.findViewById(R.id.tv_ps_one)).getText().toString());
        assertNull(shadowOf(close).getNextStartedActivity());
    }
}
