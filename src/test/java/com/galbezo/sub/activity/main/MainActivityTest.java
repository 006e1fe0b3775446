/*
 * Exercises the signed-in main screen's tabs and the data it reads at start. Two tests cover
 * circles. The first opens the circles tab, checks a row's figures and join label, goes to
 * `GroupDetailActivity` and back, and sees the applied label on the row. The second shows an
 * applied circle keeps its label after the in-memory list is emptied. The IM test has another
 * account send messages first, then starts through the splash screen with saved credentials and
 * watches the unread dot appear, then clear as the chat is read and answered. The last tests read
 * the me tab after a follow and a purchase, and show how the server's first-recharge switch
 * affects the video limit.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basebean.ConstantCacha;
import com.example.basebean.bean.im.IMConversationItem;
import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.msg.TextMessage;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.homepage.subPages.GroupFragmentSub;
import com.galbezo.sub.activity.main.homepage.subPages.MeFragmentSub;
import com.galbezo.sub.activity.splash.SplashActivity;
import com.galmeto.base.config.Constant;
import com.galmeto.base.utils.VideoLimitHelper;
import com.galmeto.module.chat.PrivateChatActivity;
import com.galmeto.module.chat.PrivateChatActivityTest;
import com.im.libim.IMManagerUser;
import com.tencent.imsdk.v2.V2TIMManager;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs and what it reads at start: circles, the IM sign-in and unread dot, the me tab, the server's switches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Casts the found view to `TextView`, so the id must name one, and returns its text as a
     * string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCircleOpensWithItsFiguresAndApplyingShowsOnItsRow() throws Exception {
        session.signIn("13960000001", "圈友");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tvGroup).performClick();
        // `tab` returns the fragment of the given class on the main screen, so the list is found
        // inside that fragment's own view.
        RecyclerView list = ScreenActions.tab(main, GroupFragmentSub.class).requireView().findViewById(R.id.rcvGroup);
        View row = ScreenActions.row(list, 0);
        assertEquals("同城交友", text(row, R.id.tvTitle));
        assertEquals("120成员", text(row, R.id.tvNumber));
        assertEquals("+加入", text(row, R.id.tvAdd));

        row.performClick();
        Intent next = AppSession.nextScreen(main);
        assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is paused while the detail screen is in front and resumed after it
        // finishes, so the row is read again only after a resume.
        controller.pause();
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, next).setup().get();
        assertEquals("日活跃度986", text(detail.getWindow().getDecorView(), R.id.tvActive));
        assertEquals("男70人", text(detail.getWindow().getDecorView(), R.id.tvMan));
        assertEquals("女50人", text(detail.getWindow().getDecorView(), R.id.tvWoman));
        detail.findViewById(R.id.rlApply).performClick();
        assertEquals("已申请", text(detail.getWindow().getDecorView(), R.id.tv_apply));
        // Once applied, the apply row is disabled, so a second click cannot apply again.
        assertFalse(detail.findViewById(R.id.rlApply).isEnabled());
        detail.finish();
        controller.resume();

        assertEquals("已申请", text(ScreenActions.row(list, 0), R.id.tvAdd));
        // Row 1 still shows the join label, so applying changed only the circle that was opened.
        assertEquals("+加入", text(ScreenActions.row(list, 1), R.id.tvAdd));
    }

    @Test
    public void anAppliedCircleStillShowsAppliedAfterTheProgramStartsAgain() throws Exception {
        session.signIn("13960000002", "圈友二");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvGroup).performClick();
        RecyclerView list = ScreenActions.tab(main, GroupFragmentSub.class).requireView().findViewById(R.id.rcvGroup);
        // Here the circle is applied for straight from the list's join label, without opening the
        // detail screen.
        ScreenActions.row(list, 1).findViewById(R.id.tvAdd).performClick();
        assertEquals("已申请", text(ScreenActions.row(list, 1), R.id.tvAdd));

        // a new start: the circles in memory are gone, the saved ones stay
        Constant.INSTANCE.setGroupList(new ArrayList<>());
        // With `Constant`'s circle list emptied, the applied label on row 1 can only come from
        // storage that outlives memory.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tvGroup).performClick();
        RecyclerView circles = ScreenActions.tab(again, GroupFragmentSub.class).requireView().findViewById(R.id.rcvGroup);
        // Rows 0 and 2 stay unapplied, so the saved state is kept per circle, not for the whole
        // list.
        assertEquals("+加入", text(ScreenActions.row(circles, 0), R.id.tvAdd));
        assertEquals("已申请", text(ScreenActions.row(circles, 1), R.id.tvAdd));
        assertEquals("+加入", text(ScreenActions.row(circles, 2), R.id.tvAdd));
    }

    @Test
    public void aSavedLoginSignsInToTheImWhereWaitingMessagesShowTheDotAndTheChatAnswersThem() throws Exception {
        // The receiver signs in first and the sender last, so the sender's session is current
        // while it writes; `saveLogin` below then starts the app as the receiver.
        String me = session.signIn("13960000012", "收信人");
        // the other account writes from its own device before this one starts
        String peer = session.signIn("13960000011", "来信人");
        // The sender is logged in to the IM so that `sendMessage` goes out as that account.
        AppSession.imLogin(peer);
        for (String text : new String[]{"在吗", "看到回我"}) {
            // The operator takes a Kotlin function, so each send callback returns `Unit.INSTANCE`;
            // its result is ignored.
            IMManagerUser.INSTANCE.getIMMessageOperator()
                    .sendMessage(new TextMessage(text), IMConversationType.C2C, me, sent -> Unit.INSTANCE);
        }
        // Idling lets both sends complete before the receiver's app starts.
        AppSession.idle();

        AppSession.saveLogin("13960000012", "secret");
        Intent next = AppSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // `waitFor` polls until the IM SDK reports the receiver as its logged-in user, which
        // happens only after the main screen has started.
        AppSession.waitFor(() -> me.equals(V2TIMManager.getInstance().getLoginUser()) ? true : null);
        View dot = main.findViewById(R.id.vUnread);
        AppSession.waitFor(() -> dot.getVisibility() == View.VISIBLE ? true : null);

        // reading the conversation clears the dot; the answer reaches the other account
        PrivateChatActivity chat = PrivateChatActivityTest.open(peer);
        // Opening the conversation with the sender marks it read, and the dot goes from visible to
        // gone.
        AppSession.waitFor(() -> dot.getVisibility() == View.GONE ? true : null);
        // The last message the chat shows is the second one sent, so the messages keep their
        // order.
        assertEquals("看到回我", ((TextMessage) AppSession.waitFor(() -> PrivateChatActivityTest.lastShown(chat))).getText());
        PrivateChatActivityTest.send(chat, "来了");
        assertEquals("来了", ((TextMessage) PrivateChatActivityTest.sentLast(chat)).getText());
        List<IMConversationItem> conversations = AppSession.conversationsOf(peer);
        // The sender's newest conversation is with the receiver, and its last message ends with
        // the reply.
        assertEquals(me, conversations.get(0).peer);
        assertTrue(conversations.get(0).message.endsWith("来了"));
        // On the sender's side, the reply counts as exactly one unread message.
        assertEquals(1L, conversations.get(0).unReadMessageNum.longValue());
    }

    @Test
    public void theMeTabNamesThePaidVipPlanAndCountsWhomIFollow() throws Exception {
        String other = session.signIn("13960000021", "被关注");
        String me = session.signIn("13960000022", "年费会员");
        // The current account follows the other one, so the me tab's follow count should read 1.
        session.post("FollowerUser", "userId", me, "peerId", other, "isFollower", "1");
        // The purchase is recorded before the main screen starts, so the me tab's first load
        // already sees it.
        session.buy(me, 1002);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvMe).performClick();
        View mine = ScreenActions.tab(main, MeFragmentSub.class).requireView();

        // The state text is matched by its start only, so anything after the plan name is allowed.
        AppSession.waitFor(() -> text(mine, R.id.tvState).startsWith("年度会员") ? true : null);
        AppSession.waitFor(() -> "1".equals(text(mine, R.id.tvFollowNumber)) ? true : null);
    }

    @Test
    public void theServersFirstRechargeSwitchDecidesWhetherUsedUpFreeViewsStopTheVideos() throws Exception {
        session.signIn("13960000031", "看视频");
        // Free views are set to used up, and a video position is set, so the limit could stop
        // playback.
        VideoLimitHelper.updateLastCanLookTimes(0);
        VideoLimitHelper.updateNowVideoPos(20);
        // Both flags are reset so the waits below pass only once the main screen has read the
        // server's switches.
        ConstantCacha.isReCharge = false;
        ConstantCacha.isFirstRechargeGuide = false;

        Robolectric.buildActivity(MainActivity.class).setup();
        // With the backend's switch on, the flag becomes true and the used-up free views block
        // playback.
        AppSession.waitFor(() -> ConstantCacha.isFirstRechargeGuide ? true : null);
        assertFalse(VideoLimitHelper.isCanLook());

        // With the switch turned off and the main screen started again, the flag becomes false and
        // playback is allowed even with no free views left.
        session.backend.setSwitch("firstRechargeGuide", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppSession.waitFor(() -> ConstantCacha.isFirstRechargeGuide ? null : true);
        assertTrue(VideoLimitHelper.isCanLook());
    }
}
