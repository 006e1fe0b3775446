/*
 * Publishes a video moment from MainActivity: the add button opens AddPubDialog, its video entry
 * opens PublicPicDialog, and openWithVideo picks a file through a faked picker result and waits
 * until the dialog holds it. Sending then meets a once-a-day limit kept on the device as a date
 * string under "sendMoment" in the "msg" preferences. The first test confirms the prompt and
 * checks that the server lists the moment with an uploaded video and that today's date was stored.
 * The second seeds that date, so the send is refused and nothing reaches the server.
 */
package com.galbezo.sub.activity.main;

import static com.galbezo.sub.activity.main.PublicVideoDialogTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.dialog.AddPubDialog;
import com.galmeto.base.config.Util;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.quararen.ut.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Publishing a video moment from the main screen's "+" sheet; a non-VIP has one a day. */
@RunWith(RobolectricTestRunner.class)
public class PublicPicDialogTest {

    @Rule
    public final AppSession session = new AppSession();
    private String myId;

    @Before
    public void setUp() throws Exception {
        // The storage permission is granted before any screen is built, so the picker opens
        // without a permission prompt.
        myId = session.signIn("13910000901", "舞者");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpUtil.get("config").saveData("Rule", true);
    }

    /**
     * Runs the whole path from the add button to a dialog that holds one picked video and has the
     * given text typed in.
     */
    private PublicPicDialog openWithVideo(MainActivity main, String text) throws Exception {
        main.findViewById(R.id.ivAdd).performClick();
        AddPubDialog sheet = AppSession.waitFor(() -> shown(main, AddPubDialog.class));
        sheet.requireView().findViewById(R.id.llVideo).performClick();
        PublicPicDialog publish = AppSession.waitFor(() -> shown(main, PublicPicDialog.class));
        ((EditText) publish.requireView().findViewById(R.id.edContent)).setText(text);

        // This file is what the picker's result points to.
        File video = new File(main.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 1, 2, 3, 4});
        }
        RecyclerView grid = publish.requireView().findViewById(R.id.rcvList);
        // With nothing picked yet, position 0 is the grid's add tile, and its first child takes
        // the click.
        ViewGroup footer = (ViewGroup) AppSession.waitFor(() -> grid.findViewHolderForAdapterPosition(0)).itemView;
        footer.getChildAt(0).performClick();
        AppSession.idle();
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        // The picker is limited to video types.
        assertEquals("video/*", album.intent.getType());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // the picked video is copied off the main thread
        AppSession.waitFor(() -> publish.getDates().isEmpty() ? null : true);
        // Exactly one video was added.
        assertEquals(1, publish.getDates().size());
        return publish;
    }

    @Test
    public void aVideoMomentIsUploadedAndSent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublicPicDialog publish = openWithVideo(main, "跳舞视频");
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        // The first video of the day still asks for confirmation before sending.
        CommonTipDialog once = AppSession.waitFor(() -> shown(main, CommonTipDialog.class));
        assertEquals("当天只能发送一条视频，是否发送？",
                ((TextView) once.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        once.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();

        // Polls the user's moments until the server lists the new one.
        JSONObject mine = AppSession.waitFor(() -> {
            try {
                JSONArray list = session.post("GetMyMoment", "userId", myId, "page", "1", "perpage", "10").getJSONArray("list");
                return list.isEmpty() ? null : list.getJSONObject(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("跳舞视频", mine.getString("msg"));
        String url = mine.getString("videoUrl");
        assertTrue(url, url.startsWith(EnvironmentConfig.STATIC + "/moment_"));
        // The uploaded file is stored under the URL with STATIC and the slash removed.
        assertNotNull(session.backend.file(url.substring(EnvironmentConfig.STATIC.length() + 1)));
        AppSession.waitFor(() -> shown(main, PublicPicDialog.class) == null ? true : null);
        // Today's date string is stored so a later send the same day is refused, which is what the
        // second test seeds by hand.
        assertEquals(Util.INSTANCE.timeTostr(UserInfoManager.INSTANCE.getCurrentTime()), SpUtil.get("msg").readString("sendMoment", ""));
    }

    @Test
    public void aSecondVideoOnTheSameDayIsRefused() throws Exception {
        // Storing today's date in advance makes the limit already used before the screen opens.
        SpUtil.get("msg").saveData("sendMoment", Util.INSTANCE.timeTostr(UserInfoManager.INSTANCE.getCurrentTime()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublicPicDialog publish = openWithVideo(main, "又一条");
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        CommonTipDialog used = AppSession.waitFor(() -> shown(main, CommonTipDialog.class));
        assertEquals("当天发送视频次数已用完，请明天再发送",
                ((TextView) used.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        used.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        AppSession.idle();
        // The refused moment never reached the server.
        assertTrue(session.post("GetMyMoment", "userId", myId, "page", "1", "perpage", "10").getJSONArray("list").isEmpty());
    }
}
