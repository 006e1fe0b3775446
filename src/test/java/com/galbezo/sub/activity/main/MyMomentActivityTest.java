/*
 * Drives MyMomentActivity, which lists every moment of the signed-in user whatever its review
 * state. moment() posts through the backend and returns the new id, and row and holder turn that
 * id into a laid-out list row, since tests look moments up by id and never by position. A tap on a
 * row reacts to its state: a toast while waiting, a tip with the refusal reason when refused. The
 * more button on a passed row leads to deletion, which is checked on the screen and on the server.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.homepage.MomentMoreDialog;
import com.galmeto.base.bean.MomentBean;
import com.galmeto.base.dialog.CommonTipDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My moments: all of mine, whatever their review state, which a tap tells; deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyMomentActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    private String myId;

    @Before
    public void setUp() throws Exception {
        myId = session.signIn("13910000501", "青青");
    }

    /**
     * Returns the largest id on page 1, which relies on ids growing with each post and on fewer
     * than eleven moments existing.
     */
    private int moment(String msg) throws Exception {
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + myId + "\",\"msg\":\"" + msg + "\","
                + "\"pics\":\"[\\\"http://static.backend.example/moment_m.jpg\\\"]\",\"sex\":0}");
        int id = 0;
        for (Object m : session.post("GetMyMoment", "userId", myId, "page", "1", "perpage", "10").getJSONArray("list")) {
            id = Math.max(id, ((JSONObject) m).getIntValue("id"));
        }
        return id;
    }

    /**
     * Gives -1 when the id is not in the adapter, since list order is never asserted.
     */
    private static int row(MyMomentActivity screen, int momentId) {
        List<MomentBean> data = screen.myMomentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == momentId) return i;
        }
        return -1;
    }

    /**
     * Waits until the row at that position is laid out.
     */
    private static RecyclerView.ViewHolder holder(MyMomentActivity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rcvMyMoment);
        return AppSession.waitFor(() -> list.findViewHolderForAdapterPosition(position));
    }

    /**
     * Requires a live view, so a dismissed dialog still held by the manager counts as not shown;
     * the wait for dismissal below depends on this.
     */
    private static <T extends Fragment> T shown(MyMomentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void myMomentsListWaitingOnesAndOneIsDeleted() throws Exception {
        int waiting = moment("等审核");
        int passed = moment("已通过");
        // Only the second moment is approved; the first stays waiting.
        session.backend.reviewMoment(passed, true, "");

        MyMomentActivity screen = Robolectric.buildActivity(MyMomentActivity.class).setup().get();
        // Both are listed whatever their review state.
        AppSession.waitFor(() -> screen.myMomentAdapter.getData().size() == 2 ? true : null);

        holder(screen, row(screen, waiting)).itemView.performClick();
        // A waiting moment answers a tap with a toast and opens nothing.
        assertEquals("动态审核中", ShadowToast.getTextOfLatestToast());

        holder(screen, row(screen, passed)).itemView.findViewById(com.djs.tv.chat.R.id.ivMore).performClick();
        MomentMoreDialog more = AppSession.waitFor(() -> shown(screen, MomentMoreDialog.class));
        more.requireView().findViewById(R.id.tvDelete).performClick();
        AppSession.waitFor(() -> screen.myMomentAdapter.getData().size() == 1 ? true : null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(waiting, screen.myMomentAdapter.getData().get(0).getId());
        // The server agrees that only the waiting moment remains.
        assertEquals(1, session.post("GetMyMoment", "userId", myId, "page", "1", "perpage", "10").getJSONArray("list").size());
    }

    @Test
    public void aRefusedMomentShowsItsReasonOrAGeneralOne() throws Exception {
        int withReason = moment("第一条");
        // The first moment is refused with a reason, the second without one.
        session.backend.reviewMoment(withReason, false, "图片含有广告");
        int noReason = moment("第二条");
        session.backend.reviewMoment(noReason, false, "");

        MyMomentActivity screen = Robolectric.buildActivity(MyMomentActivity.class).setup().get();
        AppSession.waitFor(() -> screen.myMomentAdapter.getData().size() == 2 ? true : null);

        holder(screen, row(screen, withReason)).itemView.performClick();
        CommonTipDialog tip = AppSession.waitFor(() -> shown(screen, CommonTipDialog.class));
        assertEquals("图片含有广告", ((TextView) tip.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        tip.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        // The first tip must be gone first, otherwise the next lookup could return it instead of
        // the new one.
        AppSession.waitFor(() -> shown(screen, CommonTipDialog.class) == null ? true : null);

        holder(screen, row(screen, noReason)).itemView.performClick();
        CommonTipDialog general = AppSession.waitFor(() -> shown(screen, CommonTipDialog.class));
        // An empty reason falls back to a general message.
        assertEquals("动态存在不当内容，请检查后发送！",
                ((TextView) general.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
    }
}
