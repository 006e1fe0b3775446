/*
 * Checks the recent-visitors screen: three accounts are signed in, two of them post visits to the
 * last one (one visiting twice), and the screen, opened as that last account, must list each
 * visitor once and open a visitor's profile when a row is tapped.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.basebean.bean.UserInfoSubBean;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** My recent visitors: each user who viewed my profile once, a tap opening theirs; a visit again is not a second row. */
@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void whoViewedMyProfileIsListedOnceAndOpensTheirProfile() throws Exception {
        String hua = session.signIn("13900000081", "阿花");
        String cao = session.signIn("13900000082", "阿草");
        String me = session.signIn("13900000083", "小明");
        // The third post repeats the first visitor, so the list must still hold two rows.
        session.post("AddVisitor", "userId", hua, "peerId", me);
        session.post("AddVisitor", "userId", cao, "peerId", me);
        session.post("AddVisitor", "userId", hua, "peerId", me);
        VisitActivity screen = Robolectric.buildActivity(VisitActivity.class).setup().get();
        // Waits until the adapter has loaded rows and returns them.
        List<?> rows = AppSession.waitFor(() -> screen.getAdapter().getData().isEmpty() ? null : screen.getAdapter().getData());

        Set<String> visitors = new HashSet<>();
        for (Object row : rows) visitors.add(((UserInfoSubBean) row).getUserId());
        assertEquals(2, rows.size());
        assertEquals(Set.of(hua, cao), visitors);
        // Row order is not asserted, so the opened profile's `account` extra is only checked
        // against the set of visitors.
        ScreenActions.row(screen.findViewById(R.id.rcvRecommend), 0).performClick();
        Intent next = AppSession.nextScreen(screen);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(visitors.contains(next.getStringExtra("account")));
    }
}
