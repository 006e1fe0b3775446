/*
 * Drives the blacklist round trip through the UI. One account blocks another from a BlackDialog
 * hosted on a bare AppCompatActivity, and confirms in the tip dialog it opens. BlackSubActivity
 * must then list the blocked account's id and nickname. Tapping the row's more icon opens a
 * RemoveBlackDialog, and removing there must empty the adapter, show a toast and empty the
 * server's GetImBlackList for the acting account.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basebean.bean.UserListSubBean;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.dialog.BlackDialog;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.widget.RemoveBlackDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My blacklist: whom I blocked in the chat, as the server lists it; one is taken off, on the server too. */
@RunWith(RobolectricTestRunner.class)
public class BlackSubActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aBlockedPersonIsListedAndTakenOff() throws Exception {
        String pest = session.signIn("13910000801", "烦人精");
        // This later signIn is the account the screens below act as; the last assertion reads its
        // blacklist, not the pest's.
        String me = session.signIn("13910000802", "安静");
        AppSession.mainScreen();
        // blocked from the chat's menu, through the IM
        ActivityController<AppCompatActivity> chat = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new BlackDialog(pest).show(chat.get().getSupportFragmentManager());
        AppSession.idle();
        // the menu outlives its screen being recreated, as on a change of configuration
        chat.recreate();
        AppSession.idle();
        // After recreate the old activity is gone, so the dialog is looked up again from
        // chat.get() instead of kept from before.
        BlackDialog menu = ScreenActions.tab(chat.get(), BlackDialog.class);
        menu.requireView().findViewById(com.galmeto.base.R.id.tvBlack).performClick();
        AppSession.idle();
        // The confirm dialog is a child of the menu, not of the activity, so it is searched in the
        // menu's child fragment manager. Every CommonTipDialog found there is confirmed.
        for (Fragment f : menu.getChildFragmentManager().getFragments()) {
            if (f instanceof CommonTipDialog) f.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        }
        ScreenActions.waitForToast("已加入黑名单");

        BlackSubActivity screen = Robolectric.buildActivity(BlackSubActivity.class).setup().get();
        // The supplier gives null while the adapter is still empty and the first row once the list
        // has loaded.
        UserListSubBean row = AppSession.waitFor(() -> screen.getAdapter().getData().isEmpty() ? null : screen.getAdapter().getData().get(0));
        assertEquals(pest, row.getUserId());
        assertEquals("烦人精", row.getNickName());

        RecyclerView list = screen.findViewById(R.id.rcvRecommend);
        AppSession.waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(com.djs.tv.chat.R.id.ivMore).performClick();
        // Only a RemoveBlackDialog whose view already exists is returned, so the click below lands
        // on an inflated dialog.
        RemoveBlackDialog remove = AppSession.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof RemoveBlackDialog && f.getView() != null) return (RemoveBlackDialog) f;
            }
            return null;
        });
        remove.requireView().findViewById(com.galmeto.base.R.id.tvRemove).performClick();
        // Yields true once the adapter is empty and null before that, the form every waitFor
        // supplier here uses.
        AppSession.waitFor(() -> screen.getAdapter().getData().isEmpty() ? true : null);
        assertEquals("解除拉黑成功", ShadowToast.getTextOfLatestToast());
        // The removal is checked on the server too, not only in the list on screen.
        assertTrue(session.post("GetImBlackList", "userId", me).getJSONArray("list").isEmpty());
    }
}
