/*
 * Checks the main screen's first tab and its two child pages. The newest page lists every other
 * user, and the nearby page lists those whose stored address starts with the same first two parts
 * as the viewer's. A saved filter value limits both pages to women, and changing location through
 * the location picker is refused with a VIP charge dialog unless the user is VIP. Users are made
 * with `user`, which signs in and posts sex and address; `page` finds a child page by type, and
 * `shown` waits for a page's list before reading its user ids.
 */
package com.galbezo.sub.activity.main.homepage.subPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.basebean.bean.UserListSubBean;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.MainActivity;
import com.galbezo.sub.activity.main.ScreenActions;
import com.galbezo.sub.activity.main.UserInfoActivity;
import com.galbezo.sub.activity.main.homepage.subPages.adapter.NestAdapter;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.VipChargeDialog;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * The main screen's first tab: the newest users and the users near me (same first two parts of the
 * address), the men/women filter, and moving my location, which is for VIPs.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

    @Rule
    public final AppSession session = new AppSession();

    private static <T extends Fragment> T page(NearbyFragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Returns the first child fragment of the given type and fails the test if there is
            // none.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The userIds a list shows once it has loaded. */
    private static Set<String> shown(NestAdapter adapter) throws InterruptedException {
        // Waits until the adapter has any data, then reads it.
        AppSession.waitFor(() -> adapter.getData().isEmpty() ? null : true);
        return users(adapter);
    }

    /** The userIds of the list's rows (not its ad rows). */
    private static Set<String> users(NestAdapter adapter) {
        Set<String> ids = new HashSet<>();
        for (UserListSubBean u : adapter.getData()) {
            // Rows of item type 1 are skipped.
            if (u.getItemType() != 1) ids.add(u.getUserId());
        }
        return ids;
    }

    private String user(String phone, String nick, String sex, String address) throws Exception {
        String id = session.signIn(phone, nick);
        session.post("UpdateUserInfo", "userId", id, "sex", sex, "address", address);
        return id;
    }

    @Test
    public void theNewestTabListsEveryoneElseAndTheNearbyTabThoseOfMyCity() throws Exception {
        // Two accounts share the address prefix shown in the nearby assert, and the third uses
        // another address format, so only the first and third count as near.
        String hua = user("13900000091", "阿花", "女", "北京-北京市-朝阳区");
        String cao = user("13900000092", "阿草", "女", "上海市 上海市");
        String lan = user("13900000093", "阿兰", "男", "北京-北京市-东城区");
        String me = session.signIn("13900000094", "小明");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NearbyFragment tab = ScreenActions.tab(main, NearbyFragment.class);

        NewstFragment newest = page(tab, NewstFragment.class);
        assertEquals(Set.of(hua, cao, lan), shown(newest.getAdapter()));
        RecomFragment near = page(tab, RecomFragment.class);
        assertEquals(Set.of(hua, lan), shown(near.getAdapter()));

        ScreenActions.row(newest.requireView().findViewById(R.id.rcvRecommend), 0).performClick();
        Intent next = AppSession.nextScreen(main);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Set.of(hua, cao, lan).contains(next.getStringExtra("account")));
        // The viewer's own account is never a row.
        assertTrue(!me.equals(next.getStringExtra("account")));
    }

    @Test
    public void theWomenFilterAppliesToBothTabsAndOnlyAVipMayMoveTheLocation() throws Exception {
        String hua = user("13900000095", "阿花", "女", "北京-北京市-朝阳区");
        String cao = user("13900000096", "阿草", "女", "上海市 上海市");
        user("13900000097", "阿兰", "男", "北京-北京市-东城区");
        String me = session.signIn("13900000098", "小明");
        // Stores filter value 1 before the main screen opens; both pages then show only women.
        SpUtil.get("select").saveData("look_near", 1);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NearbyFragment tab = ScreenActions.tab(main, NearbyFragment.class);

        assertEquals(Set.of(hua, cao), shown(page(tab, NewstFragment.class).getAdapter()));
        assertEquals(Set.of(hua), shown(page(tab, RecomFragment.class).getAdapter()));

        tab.requireView().findViewById(R.id.llLocation).performClick();
        // Choosing picker entry 1, 0 as a non-VIP brings up the VIP charge dialog, and the backend
        // address keeps the asserted value.
        ScreenActions.pick(1, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipChargeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppSession.idle();
        assertEquals("北京-北京市-东城区", session.backend.user(me).getString("address"));
    }

    @Test
    public void aVipMovesTheLocationAndTheNearbyTabFollows() throws Exception {
        String hua = user("13900000101", "阿花", "女", "上海市 上海市");
        String lan = user("13900000102", "阿兰", "男", "北京-北京市-东城区");
        String me = session.signIn("13900000103", "小明");
        // Buys type 2001, the monthly renewal plan in VipActivityTest, so the user is VIP.
        session.buy(me, 2001);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the client's user info reports VIP before opening the tab.
        AppSession.waitFor(() -> UserInfoManager.INSTANCE.isVip() ? true : null);
        NearbyFragment tab = ScreenActions.tab(main, NearbyFragment.class);
        RecomFragment near = page(tab, RecomFragment.class);
        assertEquals(Set.of(lan), shown(near.getAdapter()));

        tab.requireView().findViewById(R.id.llLocation).performClick();
        ScreenActions.pick(1, 0);
        // The same picker entry now saves the new address on the backend, after which the nearby
        // page reloads to the one user at that address and the client's user info matches.
        AppSession.waitFor(() -> "上海市 上海市".equals(session.backend.user(me).getString("address")) ? true : null);
        AppSession.waitFor(() -> users(near.getAdapter()).equals(Set.of(hua)) ? true : null);
        assertEquals("上海市 上海市", UserInfoManager.INSTANCE.getSubUserInfo().getAddress());
    }
}
