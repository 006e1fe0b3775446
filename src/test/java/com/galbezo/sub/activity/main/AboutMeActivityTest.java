/*
 * Checks the self-introduction screen against the test backend. With one free change left, the
 * typed text goes through a confirmation prompt, the screen finishes, and the text is stored both
 * on the server record and in `UserInfoManager`'s cached user. When the text contains a word the
 * backend censors, a toast refuses it and no prompt appears. The screen stays open and the stored
 * field stays empty.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.helper.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Writing the self-introduction: a free change saves it; a censored text is refused before any prompt. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aFreeChangeSavesTheSelfIntroduction() throws Exception {
        String userId = session.signIn("13900000021", "小明");
        AboutMeActivity screen = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        // The prompt text depends on the free-change count, so the test waits until `tvState`
        // shows the loaded count of one. `waitFor` keeps polling while the lambda returns null.
        AppSession.waitFor(() -> ((TextView) screen.findViewById(R.id.tvState)).getText().toString()
                .equals("当前可免费修改 1 次") ? true : null);

        ((EditText) screen.findViewById(R.id.etWeChat)).setText("喜欢摄影和旅行");
        screen.findViewById(R.id.btnOk).performClick();
        assertEquals("当前自我介绍可免费修改 1 次，是否修改？", ScreenActions.confirmPrompt(screen));
        ScreenActions.waitUntilFinishing(screen);

        assertEquals("喜欢摄影和旅行", session.backend.user(userId).getString("aboutMe"));
        assertEquals("喜欢摄影和旅行", UserInfoManager.INSTANCE.getSubUserInfo().getAboutMe());
    }

    @Test
    public void aCensoredTextIsRefusedAndNothingIsSaved() throws Exception {
        String userId = session.signIn("13900000022", "小明");
        // The word is registered before the screen opens, so the server-side check on save already
        // knows it.
        session.backend.addCensoredWord("加我私聊");
        AboutMeActivity screen = Robolectric.buildActivity(AboutMeActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.etWeChat)).setText("想认识我就加我私聊");
        screen.findViewById(R.id.btnOk).performClick();
        ScreenActions.waitForToast("您的自我介绍含有敏感词，请修改后重试");

        // A null prompt shows the refusal came before any confirmation dialog was offered.
        assertEquals(null, ScreenActions.prompt(screen));
        assertFalse(screen.isFinishing());
        assertEquals("", session.backend.user(userId).getString("aboutMe"));
    }
}
