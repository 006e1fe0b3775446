/*
 * Checks LifecycleVideoView over Robolectric's ShadowMediaPlayer. The first test registers a 5000
 * ms media entry for a URL and adds the inflated view to an activity and its lifecycle. It starts
 * playback and follows the view through the activity's pause and resume, completion and teardown.
 * The second test registers an IOException for another URL and expects the error state, with the
 * screen no longer kept on. Both URLs only key the shadow's media table; nothing is fetched.
 */
package com.fenrinor.player.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrinor.player.AbsPlayerEngine;
import com.galbezo.sub.AppSession;
import com.galmeto.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The list screens' video view (video_view, observing the screen's lifecycle as
 * AbsVideoListActivity sets it up) over MediaPlayer: plays what it is set up with, pauses with the
 * screen and plays on with it, and reports a source that cannot be played.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleVideoViewTest {

    private static final String VIDEO = "http://127.0.0.1/v/moment.mp4";
    private static final String BROKEN = "http://127.0.0.1/v/missing.mp4";

    @Test
    public void aVideoPlaysPausesWithTheScreenAndEnds() throws Exception {
        // MediaInfo(5000, 0) means a 5000 ms duration and a 0 ms preparation delay, so preparing
        // completes on the next looper run.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        LifecycleVideoView player = (LifecycleVideoView) activity.getLayoutInflater().inflate(R.layout.video_view, content, false);
        // Registering the view as a lifecycle observer is what makes it follow the activity's
        // pause and resume below.
        activity.getLifecycle().addObserver(player);
        content.addView(player);
        List<Integer> states = new ArrayList<>();
        // Collects each play state in order so that the first one can be checked.
        player.addPlayStatusListener(new com.fenrinor.player.PlayerStatusListener() {
            @Override
            public void onPlayStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onPlayModeChanged(int mode) {
            }
        }, true);

        // Only the Uri matters to the shadow; null and false fill the remaining setUp arguments.
        player.setUp(Uri.parse(VIDEO), null, false);
        player.startPlay();
        AppSession.waitFor(() -> player.isPlaying() ? true : null);
        // Preparing is reported first, before playback.
        assertEquals(AbsPlayerEngine.STATE_PREPARING, (int) states.get(0));
        assertEquals(5000, player.getDuration());
        // Keep-screen-on is set while playing; the error test shows it cleared on failure.
        assertTrue(player.getKeepScreenOn());

        screen.pause();
        // Pausing the activity pauses the player through the observer, and resuming plays it
        // again.
        assertTrue(player.isPaused());
        screen.resume();
        assertTrue(player.isPlaying());

        // The shadow advances playback with looper time, so waitFor's 100 ms idle steps reach the
        // end of the 5000 ms clip in about 50 rounds.
        AppSession.waitFor(() -> player.getCurrentPlayStatus() == AbsPlayerEngine.STATE_COMPLETED ? true : null);
        // Taking the activity through destroy returns the view to idle.
        screen.pause().stop().destroy();
        assertTrue(player.isIdle());
    }

    @Test
    public void aSourceThatCannotBeReadEndsInError() throws Exception {
        ShadowMediaPlayer.addException(DataSource.toDataSource(BROKEN), new IOException("unreachable"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view is not attached to a window or a lifecycle, since the error path needs neither.
        LifecycleVideoView player = (LifecycleVideoView) activity.getLayoutInflater().inflate(R.layout.video_view, null, false);

        player.setUp(Uri.parse(BROKEN), null, false);
        player.startPlay();
        // The registered IOException surfaces when the player is given this source, so one idle is
        // enough to reach the error state.
        AppSession.idle();
        assertTrue(player.isError());
        assertTrue(!player.getKeepScreenOn());
    }
}
