/*
 * Opens UserInfoActivity with an "account" extra and checks, against the session's backend, what
 * the screen shows and what it records. Visits are read through GetAllVisitor and follows through
 * GetMyFollow and GetAllFansUser; the album count only includes approved pictures. Users are
 * signed in in order, and the last sign-in is the viewer. The cases covered are: another user's
 * profile, your own, an anonymous view switched on by the "sb" store's sbNoName flag, and deleted
 * and banned accounts.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.helper.UserInfoManager;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Another user's profile: what it shows, the visit it records, following from it; own, anonymous, closed and banned cases. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * The extra names the profile's owner; the viewer is whoever signed in last.
     */
    private static UserInfoActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("account", account);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    private static String text(UserInfoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The userIds of a user list the server answers. */
    private List<String> ids(String call, String userId) throws Exception {
        // Posts the call with only userId and collects the userId of each list entry in the
        // server's order.
        JSONArray list = session.post(call, "userId", userId).getJSONArray("list");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.getJSONObject(i).getString("userId"));
        }
        return out;
    }

    @Test
    public void viewingAProfileRecordsAVisitAndFollowingShowsInMyFollowsAndTheirFans() throws Exception {
        String hua = session.signIn("13900000061", "阿花");
        // Two pictures are added but only the first is approved, so the profile's count is
        // expected to be 1.
        session.post("AddAlbum", "userId", hua, "path", "http://static.backend.example/moment_1.jpg");
        session.post("AddAlbum", "userId", hua, "path", "http://static.backend.example/moment_2.jpg");
        session.backend.reviewAlbum(hua, "http://static.backend.example/moment_1.jpg", true);
        String me = session.signIn("13900000062", "小明");
        // Before any follow, FollowActivity toasts that the list is empty.
        FollowActivity noFollows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ScreenActions.waitForToast("您还没有关注的人");
        assertTrue(noFollows.getAdapter().getData().isEmpty());

        UserInfoActivity profile = open(hua);
        AppSession.waitFor(() -> text(profile, R.id.tv_name).equals("阿花") ? true : null);
        assertEquals("ID：" + hua, text(profile, R.id.tv_id));
        assertEquals("北京-北京市-东城区", text(profile, R.id.tv_city));
        AppSession.waitFor(() -> text(profile, R.id.tvCount).equals("1") ? true : null);
        // The visit is recorded after the screen opens, so the visitor list is polled.
        AppSession.waitFor(() -> visitors(hua).contains(me) ? true : null);

        profile.findViewById(R.id.ivLike).performClick();
        ScreenActions.waitForToast("关注成功！");
        // The follow button hides once the follow succeeds.
        assertEquals(View.GONE, profile.findViewById(R.id.ivLike).getVisibility());
        assertEquals(List.of(hua), ids("GetMyFollow", me));
        assertEquals(List.of(me), ids("GetAllFansUser", hua));
        // The local user info's like_list also gains the followed user.
        assertTrue(UserInfoManager.INSTANCE.getSubUserInfo().getLike_list().contains(hua));

        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class).setup().get();
        AppSession.waitFor(() -> follows.getAdapter().getData().isEmpty() ? null : true);
        assertEquals(hua, follows.getAdapter().getData().get(0).getUserId());
    }

    /**
     * Wraps the checked exception so it can be called inside waitFor suppliers.
     */
    private List<String> visitors(String userId) {
        try {
            return ids("GetAllVisitor", userId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myOwnProfileOffersEditingAndNeitherItNorAnAnonymousViewRecordsAVisit() throws Exception {
        String hua = session.signIn("13900000063", "阿花");
        session.post("AddAlbum", "userId", hua, "path", "http://static.backend.example/moment_3.jpg");
        session.backend.reviewAlbum(hua, "http://static.backend.example/moment_3.jpg", true);
        String me = session.signIn("13900000064", "小明");

        UserInfoActivity mine = open(me);
        AppSession.waitFor(() -> text(mine, R.id.tv_name).equals("小明") ? true : null);
        // On your own profile the bottom bar is hidden and an edit entry is shown instead.
        assertEquals(View.GONE, mine.findViewById(R.id.llBottom).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_edit).getVisibility());
        mine.findViewById(R.id.tv_edit).performClick();
        assertEquals(SubUserEditActivity.class.getName(), AppSession.nextScreen(mine).getComponent().getClassName());

        // With sbNoName set, viewing another profile leaves no visit.
        SpUtil.get("sb").saveData("sbNoName", true);
        UserInfoActivity anonymous = open(hua);
        AppSession.waitFor(() -> text(anonymous, R.id.tv_name).equals("阿花") ? true : null);
        // the album is asked for after the visit would have been recorded
        AppSession.waitFor(() -> text(anonymous, R.id.tvCount).equals("1") ? true : null);
        // Neither the own-profile view nor the anonymous view appears in a visitor list.
        assertTrue(visitors(me).isEmpty());
        assertTrue(visitors(hua).isEmpty());
    }

    @Test
    public void aClosedOrBannedAccountSaysSoAndTheScreenCloses() throws Exception {
        String gone = session.signIn("13900000065", "阿花");
        // Deleting the account makes its profile report the account as closed.
        session.post("DeleteAccount", "userId", gone);
        String banned = session.signIn("13900000066", "阿草");
        session.backend.setBanned(banned, true);
        // This last sign-in becomes the viewer of both profiles.
        session.signIn("13900000067", "小明");

        UserInfoActivity closed = open(gone);
        assertEquals("该账号已注销！", ScreenActions.confirmPrompt(closed));
        assertTrue(closed.isFinishing());
        // The closed account's name stays empty while the banned one's is shown, so the closed
        // prompt comes before the profile is filled in and the banned one after.
        assertEquals("", text(closed, R.id.tv_name));

        UserInfoActivity ban = open(banned);
        assertEquals("该账号违规，已被封禁！", ScreenActions.confirmPrompt(ban));
        assertTrue(ban.isFinishing());
        assertEquals("阿草", text(ban, R.id.tv_name));
    }
}
