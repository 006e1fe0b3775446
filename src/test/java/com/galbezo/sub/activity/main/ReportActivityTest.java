/*
 * Prepares a moment by one user that has passed review, then signs in a second user who reports
 * it. The first test follows the path from MomentDetailActivity's more menu to ReportActivity,
 * enters text and an evidence picture picked through a simulated album, and checks the report the
 * backend recorded, including that its picture was uploaded. The second test checks
 * ReportActivity's validation on its own: empty or blank text, then a missing picture, with
 * nothing sent and the screen left open.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.dialog.BlackReporDialog;
import com.galmeto.base.env.EnvironmentConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Reporting a moment from its detail: the evidence picture is uploaded and AddReport reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Rule
    public final AppSession session = new AppSession();
    /**
     * The reporter, the current user when the tests run.
     */
    private String myId;
    /**
     * The id of the author's reviewed moment, passed to the detail screen as "moment_id".
     */
    private int momentId;

    @Before
    public void setUp() throws Exception {
        String author = session.signIn("13910000701", "某某");
        // SendMoment takes the whole moment as one JSON string in msg; pics inside it is itself a
        // JSON array written as a string, hence the doubled escapes.
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + author + "\",\"msg\":\"广告\","
                + "\"pics\":\"[\\\"http://static.backend.example/moment_r.jpg\\\"]\",\"sex\":1}");
        // The author has only this moment, so it is the first entry of the list.
        momentId = session.post("GetMyMoment", "userId", author, "page", "1", "perpage", "10")
                .getJSONArray("list").getJSONObject(0).getIntValue("id");
        // The moment is approved before any screen opens it.
        session.backend.reviewMoment(momentId, true, "");
        // This later sign-in makes the reporter the current user, so the report carries this id.
        myId = session.signIn("13910000702", "热心人");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void pickPicture(ReportActivity screen) throws Exception {
        // A fixed name is enough because each test picks at most once.
        File picture = new File(screen.getCacheDir(), "evidence.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Tapping the picture slot starts the album pick, which is answered with the file's Uri.
        screen.findViewById(R.id.ivPic).performClick();
        AppSession.idle();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppSession.idle();
    }

    @Test
    public void aMomentIsReportedWithAnUploadedPicture() throws Exception {
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("moment_id", momentId)).setup().get();
        // The name view comes from the header view and uses the com.djs.tv.chat R class; waiting
        // for the author's nickname shows the detail has loaded before the menu is opened.
        TextView name = detail.headView.findViewById(com.djs.tv.chat.R.id.tvName);
        AppSession.waitFor(() -> "某某".contentEquals(name.getText()) ? true : null);
        detail.findViewById(R.id.ivMore).performClick();
        // BlackReporDialog is a fragment, found once its view exists.
        BlackReporDialog menu = AppSession.waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof BlackReporDialog && f.getView() != null) return (BlackReporDialog) f;
            }
            return null;
        });
        menu.requireView().findViewById(com.galmeto.base.R.id.rePort).performClick();
        // The Intent that the detail started is reused to build ReportActivity, so the extras the
        // detail passes reach the report screen.
        Intent next = AppSession.nextScreen(detail);
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.etMsg)).setText("发广告");
        pickPicture(screen);
        screen.findViewById(R.id.tvReport).performClick();
        // Finishing marks a successful send; the toast is checked after.
        AppSession.waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());

        assertEquals(1, session.backend.reports().size());
        JSONObject report = session.backend.reports().get(0);
        assertEquals(myId, report.getString("userId"));
        // moment_id is stored as a string, hence String.valueOf.
        assertEquals(String.valueOf(momentId), report.getString("moment_id"));
        // report_from names where the report was made from, here a moment.
        assertEquals("动态", report.getString("report_from"));
        assertEquals("发广告", report.getString("msg"));
        String picture = report.getString("picture");
        assertTrue(picture, picture.startsWith(EnvironmentConfig.STATIC + "/report_"));
        // As in the publish test, stripping STATIC and the slash gives the uploaded file's name in
        // the backend.
        assertNotNull(session.backend.file(picture.substring(EnvironmentConfig.STATIC.length() + 1)));
    }

    @Test
    public void aReportNeedsTextAndAPicture() throws Exception {
        // Only a peerUid extra is given; the send is never reached, so no moment id is needed.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("peerUid", "x")).setup().get();
        screen.findViewById(R.id.tvReport).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etMsg)).setText("   ");
        screen.findViewById(R.id.tvReport).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etMsg)).setText("骚扰");
        screen.findViewById(R.id.tvReport).performClick();
        assertEquals("请上传证据图片", ShadowToast.getTextOfLatestToast());
        // Lets any posted work run before checking that the screen stayed open and no report
        // arrived.
        AppSession.idle();
        assertFalse(screen.isFinishing());
        assertTrue(session.backend.reports().isEmpty());
    }
}
