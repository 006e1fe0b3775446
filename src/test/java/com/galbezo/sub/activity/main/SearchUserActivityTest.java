/*
 * Signs in two users, the second becoming the searcher, then searches from SearchUserActivity by
 * typing into the box and tapping the button beside it. The same button runs a search when there
 * is text and closes the screen when the box is empty. Results are read from the screen's adapter:
 * a nickname fragment and a full id each find one user, a row opens UserInfoActivity, and a miss
 * toasts and clears the list.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.example.basebean.bean.UserListSubBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Searching users by nickname or ID and opening a found user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * The button beside the box both searches and cancels, depending on whether the box has text.
     */
    private static void search(SearchUserActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search_edit)).setText(text);
        screen.findViewById(R.id.tv_search_cancel).performClick();
    }

    @Test
    public void aNicknameFindsTheUserAndTheRowOpensTheirProfile() throws Exception {
        String hua = session.signIn("13900000051", "阿花");
        session.signIn("13900000052", "小明");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        search(screen, "花");
        // Waits until the adapter has data; a single character of the nickname is enough to match.
        List<UserListSubBean> found = AppSession.waitFor(() -> screen.getAdapter().getData().isEmpty() ? null
                : screen.getAdapter().getData());
        assertEquals(1, found.size());
        assertEquals(hua, found.get(0).getUserId());
        // row lays the list out first so the first row exists to be tapped.
        ScreenActions.row(screen.findViewById(R.id.rcvMember), 0).performClick();

        Intent next = AppSession.nextScreen(screen);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile receives the found user's id in the "account" extra.
        assertEquals(hua, next.getStringExtra("account"));
    }

    @Test
    public void anIdFindsItsUserNoMatchSaysSoAndAnEmptyBoxCloses() throws Exception {
        String hua = session.signIn("13900000053", "阿花");
        session.signIn("13900000054", "小明");
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class).setup().get();

        // The full id returned by signIn is also a valid search term.
        search(screen, hua);
        AppSession.waitFor(() -> screen.getAdapter().getData().size() == 1 ? true : null);
        assertEquals("阿花", screen.getAdapter().getData().get(0).getNickName());

        search(screen, "没有这个人");
        // A miss toasts and empties the adapter, removing the earlier result.
        ScreenActions.waitForToast("没有查到该用户");
        assertTrue(screen.getAdapter().getData().isEmpty());

        ((EditText) screen.findViewById(R.id.et_search_edit)).setText("");
        // Clearing the box turns the button back into cancel, which closes the screen.
        assertEquals("取消", ((TextView) screen.findViewById(R.id.tv_search_cancel)).getText().toString());
        screen.findViewById(R.id.tv_search_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
