/*
 * Drives MyAlbumActivity against the session's backend, which keeps a user's album as a JSON
 * string of entries with path and audio fields; album() parses that string back for assertions.
 * One test seeds a reviewed photo, answers the ACTION_PICK request with a local file, waits for
 * the upload and the add, checks the stored bytes, then deletes a photo through edit mode and a
 * confirm prompt. The other checks the guards on an empty album and how each review outcome is
 * drawn on its row.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.bean.AlbumBean;
import com.galmeto.base.env.EnvironmentConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** My album: the photos with their review state, adding one from the system album (uploaded, then added) and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {

    /**
     * Path of the seeded photo, reused to approve it through reviewAlbum.
     */
    private static final String BEACH = "http://static.backend.example/moment_beach.jpg";

    @Rule
    public final AppSession session = new AppSession();

    /**
     * What the screen has loaded, as opposed to album(), which is the server's state.
     */
    private static List<AlbumBean> shown(MyAlbumActivity screen) {
        return screen.myMomentAdapter.getData();
    }

    private static View row(MyAlbumActivity screen, int position) {
        return ScreenActions.row(screen.findViewById(R.id.rcvMyAlbum), position);
    }

    /**
     * A null or empty album field means no photos yet and yields an empty array instead of a
     * parse.
     */
    private JSONArray album(String userId) {
        String album = session.backend.user(userId).getString("album");
        return album == null || album.isEmpty() ? new JSONArray() : JSONArray.parseArray(album);
    }

    @Test
    public void aPickedPhotoIsUploadedAndAddedAndATappedOneDeleted() throws Exception {
        String userId = session.signIn("13900000041", "小明");
        session.post("AddAlbum", "userId", userId, "path", BEACH);
        session.backend.reviewAlbum(userId, BEACH, true);
        // With the permission granted, tvPublish goes straight to the picker rather than to the
        // permission prompt the second test sees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAlbumActivity screen = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        // One row means the seeded photo has loaded.
        AppSession.waitFor(() -> shown(screen).size() == 1 ? true : null);

        screen.findViewById(R.id.tvPublish).performClick();
        // idle lets the click run through to startActivityForResult so the request can be read
        // back.
        AppSession.idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // These bytes are compared byte for byte with the uploaded file later and are never read
        // as an image.
        byte[] photo = "a small picture from the phone's album".getBytes(StandardCharsets.UTF_8);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.jpg");
        Files.write(file.toPath(), photo);
        // Delivers the file's URI as the picker's result, as the system album would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ScreenActions.waitForToast("图片上传完成");
        // Two entries, the seeded photo and the new one, which is appended at index 1.
        AppSession.waitFor(() -> album(userId).size() == 2 ? true : null);

        String url = album(userId).getJSONObject(1).getString("path");
        assertTrue(url, url.startsWith(EnvironmentConfig.STATIC + "/moment_") && url.endsWith(".jpg"));
        // Stripping STATIC plus one character for the slash leaves the backend's file key, e.g.
        // STATIC + "/moment_x.jpg" gives "moment_x.jpg".
        assertArrayEquals(photo, session.backend.file(url.substring(EnvironmentConfig.STATIC.length() + 1)));
        // The new entry's audio field starts at 0.
        assertEquals(0, album(userId).getJSONObject(1).getIntValue("audio"));
        assertEquals(url, shown(screen).get(1).getPath());

        screen.findViewById(R.id.tvEdit).performClick();
        // Edit mode turns the button's text into its done label and shows a delete button on each
        // row.
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tvEdit)).getText().toString());
        // Deleting row 0 removes the seeded photo, so the uploaded one becomes index 0 on the
        // server.
        row(screen, 0).findViewById(R.id.ivClose).performClick();
        assertEquals("确定要删除吗？", ScreenActions.confirmPrompt(screen));
        AppSession.waitFor(() -> album(userId).size() == 1 ? true : null);
        assertEquals(url, album(userId).getJSONObject(0).getString("path"));
        assertEquals(1, shown(screen).size());
    }

    @Test
    public void eachPhotoShowsItsReviewStateAndAnEmptyAlbumOrNoPermissionStopsTheUser() throws Exception {
        String userId = session.signIn("13900000042", "小明");
        MyAlbumActivity empty = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        // The edit button on an empty album only shows a toast.
        empty.findViewById(R.id.tvEdit).performClick();
        assertEquals("请先去上传图片", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.tvPublish).performClick();
        // Without the permission, publish first shows a prompt, and confirming it sends the system
        // permission request.
        assertEquals("上传图片需要获取您手机的文件夹读取权限", ScreenActions.confirmPrompt(empty));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(empty).getNextStartedActivityForResult().intent.getAction());

        String passed = "http://static.backend.example/moment_p.jpg";
        String waiting = "http://static.backend.example/moment_w.jpg";
        String refused = "http://static.backend.example/moment_r.jpg";
        // Three photos: one approved, one refused, and one left unreviewed.
        for (String path : new String[]{passed, waiting, refused}) {
            session.post("AddAlbum", "userId", userId, "path", path);
        }
        session.backend.reviewAlbum(userId, passed, true);
        session.backend.reviewAlbum(userId, refused, false);
        MyAlbumActivity screen = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        AppSession.waitFor(() -> shown(screen).size() == 3 ? true : null);

        // An approved photo hides its state label; a waiting or refused one shows text.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.tvState).getVisibility());
        assertEquals("审核中", ((TextView) row(screen, 1).findViewById(R.id.tvState)).getText().toString());
        assertEquals("审核未通过", ((TextView) row(screen, 2).findViewById(R.id.tvState)).getText().toString());
        assertEquals(View.VISIBLE, row(screen, 2).findViewById(R.id.tvState).getVisibility());
    }
}
