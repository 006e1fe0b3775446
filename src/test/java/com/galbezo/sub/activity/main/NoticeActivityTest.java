/*
 * Drives NoticeActivity, whose pager holds a comment tab and a like tab that list activity on the
 * signed-in user's moments. Another user comments on and likes a moment, so the server counts one
 * unread of each through GetUnReadInfo. The test finds both tab fragments by type, waits for their
 * lists, then checks that showing a tab clears its count on the server and its badge on the
 * screen, and that a comment notice opens the moment's detail.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.ToDoBean;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.homepage.subPages.NewCommentFragment;
import com.galbezo.sub.activity.main.homepage.subPages.NewLikeFragment;
import com.galmeto.base.widget.TabView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Notices of comments and likes on my moments; each tab, when shown, is marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Collects TabView instances depth first in layout order, so index 1 is the second tab, the
     * likes.
     */
    private static void tabs(View v, List<TabView> into) {
        if (v instanceof TabView) into.add((TabView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabs(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /**
     * Unread counts per category as the server holds them.
     */
    private JSONObject unread(String userId) throws Exception {
        return session.post("GetUnReadInfo", "userId", userId).getJSONObject("data");
    }

    @Test
    public void commentsAndLikesOnMyMomentShowAndAreMarkedRead() throws Exception {
        String fan = session.signIn("13910000601", "路人甲");
        // The moment's owner signs in last, so the screen shows notices for their moment.
        String me = session.signIn("13910000602", "月亮");
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + me + "\",\"msg\":\"晚安\","
                + "\"pics\":\"[\\\"http://static.backend.example/moment_n.jpg\\\"]\",\"sex\":0}");
        int momentId = session.post("GetMyMoment", "userId", me, "page", "1", "perpage", "10")
                .getJSONArray("list").getJSONObject(0).getIntValue("id");
        session.backend.reviewMoment(momentId, true, "");
        session.post("SendComment", "userId", fan, "moment_id", String.valueOf(momentId), "msg", "晚安呀");
        // One comment and one like by the other user give one unread in each category.
        session.post("LikeMoment", "userId", fan, "moment_id", String.valueOf(momentId), "isLike", "1");

        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        NewCommentFragment comments = null;
        NewLikeFragment likes = null;
        // Both tab fragments already exist after setup, and each is found by its type.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCommentFragment) comments = (NewCommentFragment) f;
            if (f instanceof NewLikeFragment) likes = (NewLikeFragment) f;
        }
        // Effectively final copies so the lambdas below can use them.
        NewCommentFragment commentTab = comments;
        NewLikeFragment likeTab = likes;
        // Returns the first notice as soon as the tab's list has one.
        ToDoBean comment = AppSession.waitFor(() -> commentTab.getAdapter().getData().isEmpty() ? null : commentTab.getAdapter().getData().get(0));
        assertEquals("晚安呀", comment.getContent());
        assertEquals("路人甲", comment.getPeerUserName());
        ToDoBean like = AppSession.waitFor(() -> likeTab.getAdapter().getData().isEmpty() ? null : likeTab.getAdapter().getData().get(0));
        assertEquals(fan, like.getPeerUserId());

        // the comment tab is shown first and marked read; the like tab's badge still counts one
        AppSession.waitFor(() -> {
            try {
                return unread(me).getIntValue("comment") == 0 ? true : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Likes stay unread because their tab has not been shown yet.
        assertEquals(1, unread(me).getIntValue("like"));
        List<TabView> tabViews = new ArrayList<>();
        tabs(screen.findViewById(R.id.miNearTabs), tabViews);
        TextView likeBadge = tabViews.get(1).findViewById(R.id.tvUnread);
        // The second tab's badge shows the unread like count.
        AppSession.waitFor(() -> likeBadge.getVisibility() == View.VISIBLE && "1".contentEquals(likeBadge.getText()) ? true : null);

        ((ViewPager) screen.findViewById(R.id.mainPager)).setCurrentItem(1);
        // The badge hides as soon as the tab is selected, before the server confirms.
        assertEquals(View.GONE, likeBadge.getVisibility());
        AppSession.waitFor(() -> {
            try {
                return unread(me).getIntValue("like") == 0 ? true : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        RecyclerView list = commentTab.requireView().findViewById(R.id.rcvRecommend);
        // Tapping a comment notice opens the detail screen for that moment, with its id in the
        // extra.
        AppSession.waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        Intent detail = AppSession.nextScreen(screen);
        assertEquals(MomentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(momentId, detail.getIntExtra("moment_id", 0));
    }
}
