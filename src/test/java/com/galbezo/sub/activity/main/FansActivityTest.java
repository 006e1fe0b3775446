/*
 * Builds the fans screen twice for the second of two signed-in accounts. Before anyone follows
 * that account, the screen toasts that there are no fans and its adapter is empty. After the first
 * account follows it through `FollowerUser`, a freshly built screen lists exactly that user with
 * its nickname.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galbezo.sub.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My fans: none yet says so; a user who follows me is listed. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aUserWhoFollowsMeIsListedAndNoFansSaysSo() throws Exception {
        String hua = session.signIn("13900000071", "阿花");
        String me = session.signIn("13900000072", "小明");
        FansActivity none = Robolectric.buildActivity(FansActivity.class).setup().get();
        ScreenActions.waitForToast("您还没有粉丝");
        assertTrue(none.getAdapter().getData().isEmpty());

        // `userId` follows `peerId` when `isFollower` is 1, so the first account becomes a fan of
        // the current one.
        session.post("FollowerUser", "userId", hua, "peerId", me, "isFollower", "1");
        // A new screen is built because the first one fetched its list before the follow existed.
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        AppSession.waitFor(() -> fans.getAdapter().getData().isEmpty() ? null : true);

        assertEquals(1, fans.getAdapter().getData().size());
        assertEquals(hua, fans.getAdapter().getData().get(0).getUserId());
        assertEquals("阿花", fans.getAdapter().getData().get(0).getNickName());
    }
}
