/*
 * Checks what KdMatisse hands back to a PickCallback when a system picker or the camera answers.
 * Each test starts a pick on a bare FragmentActivity, takes the intent launched for a result, and
 * feeds a chosen result back with answer(). It then reads what Heard recorded: an album picture
 * copied and scaled to a size, a cancelled pick, an album video copied byte for byte, a refused
 * camera permission and a recorded video. Heard logs every callback as a string in one list, so
 * both the order and the count of calls are checked.
 */
package com.fenrinor.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.galbezo.sub.AppSession;
import com.quararen.matisse.KdMatisse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The pick of a picture or a video as the screens start it (KdMatisse): what comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PicPickHelperTest {

    /** What the callback heard: the paths, "cancel" or the refused permission. */
    private static final class Heard implements PickCallback {
        /**
         * Paths appear as themselves, a cancel as "cancel" and a refusal as "refused " plus the
         * message, all in call order.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(List<String> pathList) {
            events.addAll(pathList);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onPermissonNotGet(String msg) {
            events.add("refused " + msg);
        }
    }

    /**
     * Takes the next activity started for a result and checks its action. It then delivers the
     * result and data against that same intent so the request code matches, and runs queued work
     * so the callback fires.
     */
    private static void answer(FragmentActivity activity, String action, int result, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, result, data);
        AppSession.idle();
    }

    @Test
    public void anAlbumPictureComesBackAsALocalCopyFittedToTheSize() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picked = new File(activity.getCacheDir(), "album.png");
        // A real 400x300 PNG gives decoding and scaling actual pixels to work on.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Heard heard = new Heard();
        // Size(100, 100) bounds the result: 400x300 scaled by 100/400 = 0.25 gives 100x75, as
        // checked below, keeping the aspect ratio.
        new KdMatisse(activity).chooseSingleImgWithSystemAlbum(new Size(100, 100), heard);
        answer(activity, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals(1, heard.events.size());
        File copy = new File(heard.events.get(0));
        // The callback receives a new file, not the picked one, so the caller owns a copy.
        assertTrue(copy.exists() && !copy.equals(picked));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the dimensions without loading the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(75, bounds.outHeight);

        // backing out of the album answers cancel
        Heard cancelled = new Heard();
        // A null size is accepted here; the pick is cancelled, so no scaling is reached.
        new KdMatisse(activity).chooseSingleImgWithSystemAlbum(null, cancelled);
        answer(activity, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("cancel"), cancelled.events);
    }

    @Test
    public void aVideoComesFromTheAlbumOrTheCameraWithItsPermission() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File video = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        Heard fromAlbum = new Heard();
        new KdMatisse(activity).chooseSingleVideoWithSystemAlbum(fromAlbum);
        answer(activity, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The video copy finishes off the main thread, so the test polls until a path is heard.
        AppSession.waitFor(() -> fromAlbum.events.isEmpty() ? null : fromAlbum.events);
        assertEquals(1, fromAlbum.events.size());
        assertTrue(fromAlbum.events.get(0).endsWith(".mp4"));
        // The content must match the source exactly, so the video is copied, not re-encoded.
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(fromAlbum.events.get(0)).toPath())));

        // the camera asks for its permission first; refused, the caller hears which one
        Heard refused = new Heard();
        new KdMatisse(activity).takeVideo(refused);
        // Idling lets the permission request be made before it is read back.
        AppSession.idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        // The denial is delivered straight to the activity, as the system would after its dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AppSession.idle();
        assertEquals(List.of("refused " + Manifest.permission.CAMERA), refused.events);

        // granted, the recording comes back through the camera's data when the output file stays empty
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Heard recorded = new Heard();
        new KdMatisse(activity).takeVideo(recorded);
        // The returned file carries the record_ prefix, so it is a new file written from the data
        // Uri, not the Uri's own path.
        answer(activity, MediaStore.ACTION_VIDEO_CAPTURE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(1, recorded.events.size());
        assertTrue(new File(recorded.events.get(0)).getName().startsWith("record_"));
    }
}
