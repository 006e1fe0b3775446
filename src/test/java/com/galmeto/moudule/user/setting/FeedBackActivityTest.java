/*
 * Drives FeedBackActivity: the contact and the text are typed in, and the OK button submits them.
 * On success the tests check the stored suggestion. With the backend stopped they check the toast,
 * the re-enabled button and that the screen stays open. The screen field is shared between each
 * test and type(), so it must be set before type() runs.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galmeto.base.utils.Utility;
import com.galmeto.moudule.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Feedback from the settings (/userCenter/feedBack -> SubmitSuggest). */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    private FeedBackActivity screen;

    @Test
    public void feedbackReachesTheServerWithTheContactAndTheAppInfo() throws Exception {
        session.signIn("13940000031", "反馈");
        screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        type("qq123", "闪退了");
        assertTrue(screen.findViewById(R.id.btnOk).isEnabled());
        screen.findViewById(R.id.btnOk).performClick();
        AppSession.waitFor(() -> screen.isFinishing() ? true : null);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> got = session.backend.suggestions();
        assertEquals(1, got.size());
        // The contact and the content are joined with two underscores into the one suggest field.
        assertEquals("qq123__闪退了", got.get(0).getString("suggest"));
        // The phone field carries the app info string rather than a number.
        assertEquals(Utility.getAppInfo(), got.get(0).getString("phone"));
    }

    /** The error path of a failed request: the backend down, the screen says so and allows a retry. */
    @Test
    public void aFeedbackTheServerNeverGetsIsReportedAndCanBeSentAgain() throws Exception {
        session.signIn("13940000032", "反馈");
        screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The backend is stopped after the screen is built, so only the submit request meets it
        // down.
        session.stop();

        type("qq123", "闪退了");
        screen.findViewById(R.id.btnOk).performClick();
        assertFalse("no double submit while the request runs", screen.findViewById(R.id.btnOk).isEnabled());
        // The button comes back once the request has failed, which lets the same text be sent
        // again.
        AppSession.waitFor(() -> screen.findViewById(R.id.btnOk).isEnabled() ? true : null);

        assertEquals("提交失败，请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Fills both fields of the current screen; screen must already be built.
     */
    private void type(String link, String content) {
        ((EditText) screen.findViewById(R.id.etLinkWay)).setText(link);
        ((EditText) screen.findViewById(R.id.etFeedBackContent)).setText(content);
    }
}
