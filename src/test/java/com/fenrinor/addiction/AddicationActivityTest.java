/*
 * Exercises the real-name form of AddicationActivity. It first triggers the local checks for an
 * empty id card and an empty name. It then submits a full form, which the backend answers with 404
 * and whose reason phrase is toasted, and finally submits again with the backend stopped. The
 * screen must stay open after both failures.
 */
package com.fenrinor.addiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galbezo.sub.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The error path of a request made by hand (Renovace.post with a ResultCallback): the real-name
 * check of the anti-addiction screen, which the backend stand-in does not serve (HTTP 404), and
 * with the backend down. The screen shows the failure and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class AddicationActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    private AddicationActivity screen;

    @Test
    public void aFailedRealNameCheckIsShownAndTheScreenStays() throws Exception {
        screen = Robolectric.buildActivity(AddicationActivity.class).setup().get();

        submit("", "张三");
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        submit("110101199003071234", "");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes waitFor wait for the reply's toast instead of returning the
        // earlier validation message.
        ShadowToast.reset();
        submit("110101199003071234", "张三");
        assertEquals("Not Found", AppSession.waitFor(ShadowToast::getTextOfLatestToast));

        // Stopping the session also clears the backend property and the signed-in state; the next
        // request fails at the connection.
        session.stop();
        ShadowToast.reset();
        submit("110101199003071234", "张三");
        // Only the arrival of some toast is awaited here; its text is not checked.
        AppSession.waitFor(ShadowToast::getTextOfLatestToast);
        assertFalse(screen.isFinishing());
    }

    /**
     * Fills both fields before tapping OK, since the click handler reads them.
     */
    private void submit(String idCard, String name) {
        ((EditText) screen.findViewById(R.id.etIdCard)).setText(idCard);
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        screen.findViewById(R.id.tvOK).performClick();
    }
}
