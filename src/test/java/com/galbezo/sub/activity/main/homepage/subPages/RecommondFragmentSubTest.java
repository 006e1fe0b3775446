/*
 * Exercises the moment feed on MainActivity against the test backend. The moment helper posts a
 * moment and reads its id back as the newest entry of the author's own list. The first test passes
 * one moment through review and leaves a second pending. As another account, it then opens the
 * moment tab, takes the type-0 feed and checks that every moment row is the passed one. It likes
 * that moment from its row, confirms the like on the server, and taps the row to open
 * MomentDetailActivity with the moment id. The second test recreates MainActivity and expects
 * feeds of types 0 and 1.
 */
package com.galbezo.sub.activity.main.homepage.subPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.MainActivity;
import com.galbezo.sub.activity.main.MomentDetailActivity;
import com.galmeto.base.bean.MomentBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The main screen's moment list shows other accounts' passed moments; a row opens the detail, its heart likes; both feeds outlive a recreated screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommondFragmentSubTest {

    @Rule
    public final AppSession session = new AppSession();

    private int moment(String userId, String msg) throws Exception {
        // msg is itself JSON whose author key is spelled uesrId, the key sendMoment reads. pics is
        // a JSON array carried as a string, hence the doubled escapes.
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + userId + "\",\"title\":\"\",\"msg\":\"" + msg + "\","
                + "\"pics\":\"[\\\"http://static.backend.example/moment_b.jpg\\\"]\",\"sex\":1}");
        // GetMyMoment lists all the owner's moments newest first, pending ones included, so
        // element 0 is the one just sent. Moments of the same second keep that order because
        // userMoments prepends before its stable sort.
        return session.post("GetMyMoment", "userId", userId, "page", "1", "perpage", "10")
                .getJSONArray("list").getJSONObject(0).getIntValue("id");
    }

    private static List<MomentBean> moments(RecommondFragmentSub list) {
        List<MomentBean> out = new ArrayList<>();
        for (MomentBean m : list.getAdapter().getData()) {
            // Only item type 0 counts as a moment row; other adapter items are left out.
            if (m.getItemType() == 0) out.add(m);
        }
        return out;
    }

    @Test
    public void aPassedMomentOfAnotherAccountShowsOpensAndIsLiked() throws Exception {
        String other = session.signIn("13910000201", "晴天");
        int passed = moment(other, "海边日落");
        // Only this moment passes; the next one stays pending, and public lists show passed
        // moments only.
        session.backend.reviewMoment(passed, true, "");
        moment(other, "还在审核");
        String me = session.signIn("13910000202", "阿杰");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMoment).performClick();
        RecommondFragmentSub recommend = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // MainActivity holds more than one RecommondFragmentSub, and the one of type 0 is the
            // feed tested here.
            if (f instanceof RecommondFragmentSub && ((RecommondFragmentSub) f).getType() == 0) recommend = (RecommondFragmentSub) f;
        }
        assertNotNull(recommend);
        RecommondFragmentSub list = recommend;
        AppSession.waitFor(() -> moments(list).isEmpty() ? null : true);
        // the feed cycles (isNeedCic): a short list is fetched again from page 1, so rows repeat
        for (MomentBean m : moments(list)) {
            assertEquals(passed, m.getId());
            assertEquals("海边日落", m.getMsg());
            assertEquals("晴天", m.getNickName());
        }

        RecyclerView rcv = list.requireView().findViewById(R.id.rcvRecommend);
        // The position is looked up in the full adapter data, since other item types can come
        // before the first moment.
        int row = list.getAdapter().getData().indexOf(moments(list).get(0));
        RecyclerView.ViewHolder holder = AppSession.waitFor(() -> rcv.findViewHolderForAdapterPosition(row));
        holder.itemView.findViewById(com.djs.tv.chat.R.id.llLike).performClick();
        AppSession.waitFor(() -> {
            try {
                // like_users is a JSON array stored as text, so contains(me) finds the id in it.
                // Checked exceptions from post are rethrown unchecked because the supplier cannot
                // throw them.
                return session.post("GetMomentDetail", "moment_id", String.valueOf(passed))
                        .getJSONObject("data").getString("like_users").contains(me) ? true : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // the like redraws the row, so its holder is looked up again
        AppSession.waitFor(() -> rcv.findViewHolderForAdapterPosition(row)).itemView.performClick();
        Intent next = AppSession.nextScreen(main);
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row click must carry the moment's id as the moment_id extra. The default of 0 would
        // fail this assertion.
        assertEquals(passed, next.getIntExtra("moment_id", 0));
    }

    @Test
    public void theMainScreenRecreatedStillHoldsTheRecommendAndTheHotFeed() throws Exception {
        session.signIn("13910000203", "阿木");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Only the fragments present after recreate are collected. The Set folds duplicates, so
        // both types must appear at least once.
        main.recreate();
        Set<Integer> feeds = new HashSet<>();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommondFragmentSub) feeds.add(((RecommondFragmentSub) f).getType());
        }
        assertEquals(Set.of(0, 1), feeds);
    }
}
