/*
 * Three checks of SubUserEditActivity against the test backend. The first edits nickname and
 * height, then saves a new self-introduction on the server while the screen is paused. The resumed
 * screen must show that text, keep the unsaved edits, and save all of them when done. The second
 * walks the avatar label through pending, rejected and passed reviews by changing the backend and
 * pausing and resuming the screen. The third opens the photo picker, chooses the camera, recreates
 * the activity and expects the permission dialog to come back with its message.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.dialog.ImagePemissionDialog;
import com.galmeto.base.widget.PickPhotoDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Editing the profile from Me: the saved fields, the avatar review state the screen shows, and the camera's permission list. */
@RunWith(RobolectricTestRunner.class)
public class SubUserEditActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /**
     * Reads a TextView's current text by id. The cast fails if the id names another kind of view.
     */
    private static String text(SubUserEditActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anEditedNicknameAndHeightAreSavedAndTheSelfIntroductionKept() throws Exception {
        String userId = session.signIn("13900000031", "小明");
        // A self-introduction saved before the screen opens, so the screen has to load it from the
        // server. This uses the account's one free change.
        session.post("SetAboutByCoin", "userId", userId, "content", "喜欢音乐");
        ActivityController<SubUserEditActivity> controller = Robolectric.buildActivity(SubUserEditActivity.class).setup();
        SubUserEditActivity screen = controller.get();
        AppSession.waitFor(() -> text(screen, R.id.tvAboutMe).equals("喜欢音乐") ? true : null);

        ((EditText) screen.findViewById(R.id.etName)).setText("小明同学");
        screen.findViewById(R.id.tvHeight).performClick();
        // Index 25 of the height picker gives the 175cm asserted below.
        ScreenActions.pick(25);
        assertEquals("身高：175cm", text(screen, R.id.tvHeight));
        // a trip to the self-introduction screen, which saves a new one: the unsaved edits stay
        session.buy(userId, 3001);
        session.post("SetAboutByCoin", "userId", userId, "content", "爱旅行");
        // Pausing and resuming stands for the trip out and back. The new text must appear while
        // the height picked before stays on screen.
        controller.pause().resume();
        AppSession.waitFor(() -> text(screen, R.id.tvAboutMe).equals("爱旅行") ? true : null);
        assertEquals("身高：175cm", text(screen, R.id.tvHeight));
        screen.findViewById(R.id.tvOver).performClick();
        ScreenActions.waitUntilFinishing(screen);

        JSONObject user = session.backend.user(userId);
        assertEquals("小明同学", user.getString("nickName"));
        assertEquals("175cm", user.getString("height"));
        assertEquals("爱旅行", user.getString("aboutMe"));
        // The address was not typed in this test, so saving must keep the one the account already
        // held.
        assertEquals("北京-北京市-东城区", user.getString("address"));
    }

    @Test
    public void theAvatarLabelFollowsItsReview() throws Exception {
        String userId = session.signIn("13900000032", "小明");
        // SetAvatar stores the URL as avatar_new with isAvatarAudio 0, which the screen has to
        // show as under review.
        session.post("SetAvatar", "userId", userId, "avatar", "http://static.backend.example/avatar_1.jpg");
        ActivityController<SubUserEditActivity> controller = Robolectric.buildActivity(SubUserEditActivity.class).setup();
        SubUserEditActivity screen = controller.get();
        AppSession.waitFor(() -> text(screen, R.id.tvState).equals("正在审核") ? true : null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvState).getVisibility());

        // A rejected review; the label must change only after the next resume.
        session.backend.reviewAvatar(userId, false);
        controller.pause().resume();
        AppSession.waitFor(() -> text(screen, R.id.tvState).equals("审核未通过") ? true : null);

        // A new upload followed by a pass leaves nothing to report, so the label is hidden (GONE)
        // instead of given text.
        session.post("SetAvatar", "userId", userId, "avatar", "http://static.backend.example/avatar_2.jpg");
        session.backend.reviewAvatar(userId, true);
        controller.pause().resume();
        AppSession.waitFor(() -> screen.findViewById(R.id.tvState).getVisibility() == View.GONE ? true : null);
    }

    @Test
    public void theCameraPermissionListOutlivesTheScreenBeingRecreated() throws Exception {
        session.signIn("13900000033", "小明");
        ActivityController<SubUserEditActivity> controller = Robolectric.buildActivity(SubUserEditActivity.class).setup();
        // Edit avatar opens PickPhotoDialog, and its take-photo choice leads to the camera
        // permission list.
        controller.get().findViewById(R.id.ivEditAvatar).performClick();
        AppSession.idle();
        ScreenActions.tab(controller.get(), PickPhotoDialog.class).requireView().findViewById(R.id.tvTakePhoto).performClick();
        AppSession.idle();
        // After recreate the ImagePemissionDialog must be restored on the new activity with its
        // message intact.
        controller.recreate();
        AppSession.idle();
        assertEquals("您需要开启以下权限", ((TextView) ScreenActions.tab(controller.get(), ImagePemissionDialog.class).requireView().findViewById(R.id.tvMsg)).getText().toString());
    }
}
