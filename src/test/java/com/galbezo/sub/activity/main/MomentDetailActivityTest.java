/*
 * Drives MomentDetailActivity under Robolectric against the backend held by the AppSession rule,
 * and checks each screen action by reading server state back through session.post. Setup signs in
 * an author, posts one moment, approves it, then signs in a second user, so every tap is made as
 * that viewer. Each test opens the screen through open, acts with send, row taps and dialog
 * buttons, and polls with AppSession.waitFor because replies arrive asynchronously. A waitFor
 * lambda answers null to keep waiting and a non-null value to stop, and that value is returned.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.homepage.MomentMoreDialog;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.widget.VipChargeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A moment's detail: comments and a like reach the server; the comment rules as the screen shows them. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /**
     * authorId owns the moment, myId is the viewer who comments and likes, and momentId is the
     * approved moment every test opens or deletes.
     */
    private String authorId;
    private String myId;
    private int momentId;

    @Before
    public void setUp() throws Exception {
        authorId = session.signIn("13910000101", "阿紫");
        // The moment is sent as one JSON string under msg, and pics is itself a JSON array written
        // as a string, which is why its quotes are escaped twice.
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + authorId + "\",\"title\":\"周末\",\"msg\":\"去爬山\","
                + "\"pics\":\"[\\\"http://static.backend.example/moment_a.jpg\\\"]\",\"sex\":1}");
        // The author has exactly one moment at this point, so the first entry of page 1 is the one
        // just sent.
        momentId = session.post("GetMyMoment", "userId", authorId, "page", "1", "perpage", "10")
                .getJSONArray("list").getJSONObject(0).getIntValue("id");
        // Approves the moment with an empty reason, so opening it loads the detail rather than a
        // refusal.
        session.backend.reviewMoment(momentId, true, "");
        // The viewer signs in last, and the assertions below expect comments and likes to carry
        // myId.
        myId = session.signIn("13910000102", "小林");
    }

    /**
     * Returns only once the view model holds the detail or a CommonTipDialog is attached, so
     * callers never type into a screen that has not loaded.
     */
    private MomentDetailActivity open(int id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("moment_id", id);
        MomentDetailActivity screen = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        // the moment itself (or the word that it is gone) comes first: a comment goes to its author
        AppSession.waitFor(() -> screen.viewModel.getMomentDetailLiveData().getValue() != null
                || shownFragment(screen, CommonTipDialog.class) != null ? true : null);
        return screen;
    }

    /**
     * Types and taps as a user would and does not wait, so every caller polls for the outcome
     * itself.
     */
    private void send(MomentDetailActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        screen.findViewById(R.id.tvSend).performClick();
    }

    /**
     * Reads the server's copy of the moment and bypasses the screen.
     */
    private JSONObject moment() throws Exception {
        return session.post("GetMomentDetail", "moment_id", String.valueOf(momentId)).getJSONObject("data");
    }

    /**
     * perpage 100 lets one page hold every comment these tests create; the tests below treat index
     * 0 as the newest.
     */
    private JSONArray comments() throws Exception {
        return session.post("GetMomentComment", "moment_id", String.valueOf(momentId), "page", "1", "perpage", "100")
                .getJSONArray("list");
    }

    /**
     * Returns the first attached fragment of the type, or null, so it can serve directly as a
     * waitFor condition.
     */
    private <T extends Fragment> T shownFragment(MomentDetailActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void aCommentAndALikeReachTheServerAndShow() throws Exception {
        MomentDetailActivity screen = open(momentId);
        TextView name = screen.headView.findViewById(com.djs.tv.chat.R.id.tvName);
        // The author's name in the header row appears only after the detail arrives, so it marks
        // the screen as filled.
        AppSession.waitFor(() -> "阿紫".contentEquals(name.getText()) ? true : null);
        // The header shows the title and the message joined by a newline.
        assertEquals("周末\n去爬山", ((TextView) screen.headView.findViewById(com.djs.tv.chat.R.id.tvMsg)).getText().toString());

        send(screen, "风景真好");
        TextView count = screen.findViewById(R.id.tvCommentCount);
        // A count of 1 means the send round-trip finished and the list was reloaded with exactly
        // the new comment.
        AppSession.waitFor(() -> "1".contentEquals(count.getText()) ? true : null);
        // The empty-list hint hides once a comment exists.
        assertEquals(View.GONE, screen.tvTip.getVisibility());
        assertEquals("风景真好", comments().getJSONObject(0).getString("content"));
        assertEquals(myId, comments().getJSONObject(0).getString("userId"));

        screen.findViewById(R.id.llLike).performClick();
        // The like count is asserted without waiting because it changes on the tap itself, before
        // the server confirms.
        assertEquals("1", ((TextView) screen.headView.findViewById(R.id.tvLikeNum)).getText().toString());
        AppSession.waitFor(() -> {
            try {
                // A substring check is enough because myId is the only user who likes this moment.
                return moment().getString("like_users").contains(myId) ? true : null;
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so they are rethrown unchecked.
                throw new RuntimeException(e);
            }
        });

        // a second tap takes the like back
        screen.findViewById(R.id.llLike).performClick();
        assertEquals("0", ((TextView) screen.headView.findViewById(R.id.tvLikeNum)).getText().toString());
        AppSession.waitFor(() -> {
            try {
                // The condition is inverted: the lambda keeps answering null while myId is still
                // among the likers.
                return moment().getString("like_users").contains(myId) ? null : true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aCensoredCommentIsRefusedAndTheFourthOfTheDayAsksForVip() throws Exception {
        MomentDetailActivity screen = open(momentId);
        TextView name = screen.headView.findViewById(com.djs.tv.chat.R.id.tvName);
        AppSession.waitFor(() -> "阿紫".contentEquals(name.getText()) ? true : null);

        // a reply prefix with nothing after it is not sent
        send(screen, "回复 阿紫：");
        // Asserted with no wait, because the screen is expected to refuse a prefix with no text
        // before any request is made.
        assertEquals(0, comments().size());

        send(screen, "一起去赌博吧");
        // The refusal shows as a tip dialog; idle lets its view be built and its text bound before
        // it is read.
        CommonTipDialog tip = AppSession.waitFor(() -> shownFragment(screen, CommonTipDialog.class));
        AppSession.idle();
        assertEquals("您发送的评论包含敏感词，请检查后发送！",
                ((TextView) tip.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        // The refused text stays in the input so the user can edit it.
        assertEquals("一起去赌博吧", ((EditText) screen.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(0, comments().size());

        // Three comments posted straight to the backend use up the day's allowance, so the fourth,
        // sent from the screen, hits the limit.
        for (int i = 1; i <= 3; i++) {
            session.post("SendComment", "userId", myId, "moment_id", String.valueOf(momentId), "msg", "第" + i + "条");
        }
        send(screen, "还想再说");
        // VipChargeDialog is a plain Dialog rather than a fragment, so it is found through
        // ShadowDialog instead of shownFragment.
        VipChargeDialog upsell = AppSession.waitFor(() ->
                ShadowDialog.getLatestDialog() instanceof VipChargeDialog ? (VipChargeDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(upsell.isShowing());
        assertEquals("评论次数已用完",
                ((TextView) upsell.findViewById(com.galmeto.base.R.id.tv_tittle)).getText().toString());
        // Still 3: the fourth comment was never stored.
        assertEquals(3, comments().size());
    }

    /**
     * Comment index 0 is adapter position 1 because position 0 holds the header; the wait lasts
     * until that row is laid out.
     */
    private static RecyclerView.ViewHolder commentRow(MomentDetailActivity screen, int index) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rcvMoment);
        // the moment itself is the list's header row
        return AppSession.waitFor(() -> list.findViewHolderForAdapterPosition(index + 1));
    }

    @Test
    public void tappingAnothersCommentRepliesAndTappingMineDeletesIt() throws Exception {
        // The author's comment exists before the screen opens, so the list loads with exactly one
        // row.
        session.post("SendComment", "userId", authorId, "moment_id", String.valueOf(momentId), "msg", "沙发");
        MomentDetailActivity screen = open(momentId);
        AppSession.waitFor(() -> screen.getAdapter().getData().size() == 1 ? true : null);

        // Tapping someone else's comment fills the input with a reply prefix naming that comment's
        // writer.
        commentRow(screen, 0).itemView.performClick();
        EditText input = screen.findViewById(R.id.et_comment);
        assertEquals("回复 阿紫：", input.getText().toString());
        // append keeps the prefix, so the stored content is the prefix followed by the typed text.
        input.append("谢谢");
        screen.findViewById(R.id.tvSend).performClick();
        AppSession.waitFor(() -> screen.getAdapter().getData().size() == 2 ? true : null);
        JSONObject reply = comments().getJSONObject(0);
        assertEquals("回复 阿紫：谢谢", reply.getString("content"));
        // replayUid carries the id of the user being replied to.
        assertEquals(authorId, reply.getString("replayUid"));
        // Unlike a refused comment, a sent one clears the input.
        assertEquals("", input.getText().toString());

        // The reply is now row 0 and belongs to the viewer, so tapping the same row now opens the
        // more dialog instead of starting a reply.
        assertEquals(myId, screen.getAdapter().getData().get(0).getUserId());
        commentRow(screen, 0).itemView.performClick();
        MomentMoreDialog more = AppSession.waitFor(() -> shownFragment(screen, MomentMoreDialog.class));
        more.requireView().findViewById(R.id.tvDelete).performClick();
        TextView count = screen.findViewById(R.id.tvCommentCount);
        AppSession.waitFor(() -> screen.getAdapter().getData().size() == 1 ? true : null);
        assertEquals("1", count.getText().toString());
        assertEquals("沙发", screen.getAdapter().getData().get(0).getContent());
        assertEquals(1, comments().size());
        // The comment that remains is the author's, which shows that only the tapped one was
        // deleted.
        assertEquals(authorId, comments().getJSONObject(0).getString("userId"));
    }

    @Test
    public void aDeletedMomentTellsSoAndConfirmingCloses() throws Exception {
        // The moment is deleted before opening, so loading the detail ends in a tip dialog rather
        // than data.
        session.post("DeleteMoment", "moment_id", String.valueOf(momentId));
        MomentDetailActivity screen = open(momentId);
        CommonTipDialog tip = AppSession.waitFor(() -> shownFragment(screen, CommonTipDialog.class));
        AppSession.idle();
        assertEquals("动态已删除",
                ((TextView) tip.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        // a comment has no moment to go to: the wait ends and the text stays
        send(screen, "还在吗");
        // Taken right after the tap, so it refers to the dialog that the send opened.
        Dialog sending = ShadowDialog.getLatestDialog();
        AppSession.waitFor(() -> sending.isShowing() ? null : true);
        assertEquals("还在吗", ((EditText) screen.findViewById(R.id.et_comment)).getText().toString());
        tip.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        // Confirming the tip closes the screen.
        assertTrue(screen.isFinishing());
    }
}
