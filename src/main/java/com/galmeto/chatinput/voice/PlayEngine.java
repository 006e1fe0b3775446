/*
 * All state is static, so one player serves the whole process. play either stops the clip that is
 * playing, when given the same path, or stops everything and starts the new path on a fresh
 * MediaPlayer prepared asynchronously. The animation starts only once preparation has finished.
 * Completion, errors and setup failures all end in pausePlay, the single teardown path.
 */
package com.galmeto.chatinput.voice;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

/**
 * Plays one voice clip at a time. Playing the clip that is already playing stops it; playing
 * another one stops the first. The clip's animation runs while it plays.
 */
public class PlayEngine {

    private static final String TAG = "PlayEngine";

    public interface AnimInterface {
        void startAnim();

        void stopAnim();
    }

    private static MediaPlayer mediaPlayer;
    private static String playingPath;
    private static AnimInterface playingAnim;

    public static void play(String path, AnimInterface animInterface) {
        if (TextUtils.isEmpty(path)) return;
        // Only a clip that is actually playing toggles off. During the asynchronous prepare
        // isPlaying is still false, so a second tap on the same path tears down and restarts it.
        if (path.equals(playingPath) && mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlay();
            return;
        }
        // Stops the previous clip and its animation before the new path and animation are
        // remembered, so the old view stops animating.
        pausePlay();
        playingPath = path;
        playingAnim = animInterface;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (playingAnim != null) playingAnim.startAnim();
            });
            mediaPlayer.setOnCompletionListener(mp -> pausePlay());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + " " + path);
                pausePlay();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            pausePlay();
        }
    }

    /** Stops the clip that plays, if any, and its animation. */
    public static void pausePlay() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            // release runs whether or not stop threw, freeing the native player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingAnim != null) {
            // Cleared before stopAnim is called, so a stopAnim that calls back into pausePlay
            // finds nothing left to stop.
            AnimInterface anim = playingAnim;
            playingAnim = null;
            anim.stopAnim();
        }
        playingPath = null;
    }

    /** Lets the player go when the screen closes. */
    public static void destoryMedia() {
        pausePlay();
    }
}
