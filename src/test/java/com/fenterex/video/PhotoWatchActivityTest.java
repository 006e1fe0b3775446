/*
 * Builds an album for one account through backend calls, signs in as a second account and opens
 * the owner's AlbumActivity through the router. It then taps the second photo and checks that
 * PhotoWatchActivity starts and shows index 2/2. Each screen is built from the intent the previous
 * one started, so navigation is followed without a real activity stack.
 */
package com.fenterex.video;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.AlbumActivity;
import com.quararen.prouter.PRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a photo of someone's album opens the photo viewer (route /ImgList/albumPhotoList) at that photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWatchActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aTappedAlbumPhotoOpensTheViewerAtIt() throws Exception {
        String owner = session.register("13950000011", "secret");
        for (String path : new String[] {"http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg"}) {
            session.post("AddAlbum", "userId", owner, "path", path);
            // Approving each upload makes both photos count toward the two items awaited below.
            session.backend.reviewAlbum(owner, path, true);
        }
        session.signIn("13950000012", "看相册");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The router starts the album screen from a plain activity, and nextScreen recovers that
        // intent.
        PRouter.openUrl(from, ARouter.getInstance().build("/main/AlbumActivity").withString("account", owner));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, AppSession.nextScreen(from)).setup().get();
        RecyclerView photos = album.findViewById(R.id.rcvAlbum);
        AppSession.waitFor(() -> photos.getAdapter().getItemCount() == 2 ? photos : null);

        // A RecyclerView creates no children until it is measured and laid out; the 1080x1920
        // frame gives both items a child view to click.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        photos.getChildAt(1).performClick();
        Intent next = AppSession.nextScreen(album);

        assertEquals(PhotoWatchActivity.class.getName(), next.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(PhotoWatchActivity.class, next).setup().get();
        // Index 2 of 2 shows the viewer opened at the tapped photo, not at the first one.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tvIndex)).getText().toString());
    }
}
