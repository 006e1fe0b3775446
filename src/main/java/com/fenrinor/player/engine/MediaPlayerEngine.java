/*
 * Drives one android.media.MediaPlayer per address and turns its callbacks into STATE_* reports.
 * setUp saves the outgoing position, releases the old player and prepares a new one
 * asynchronously; onPrepared then either holds it as pre-loaded or starts it. startPlay, pause and
 * resume act only from the states they accept and ignore the rest. Volume and mute live in fields
 * and are reapplied to each new player, and last positions sit in a static map shared by every
 * engine in the process.
 */
package com.fenrinor.player.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.fenrinor.player.AbsPlayerEngine;
import com.fenrinor.player.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine over Android's MediaPlayer. With fromLastPosition it starts an address again where it
 * stopped last time (kept for this process).
 */
public class MediaPlayerEngine extends AbsPlayerEngine {

    /**
     * Keyed by the uri string. An entry is written when an address is left mid-play and removed
     * when it plays to the end, so a finished video starts at 0 next time.
     */
    private static final Map<String, Integer> lastPositions = new HashMap<>();

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Map<String, String> currentHeaders;
    private boolean preLoading;
    /**
     * Set when startPlay arrives during a pre-load, so that onPrepared starts playback instead of
     * stopping at PRE_LOADED.
     */
    private boolean startWhenPrepared;
    /**
     * Last percentage MediaPlayer reported; reset to 0 on each setUp.
     */
    private int bufferPercentage;
    /**
     * Kept within 0 to getMaxVolume() and separate from muted, so unmuting brings the old level
     * back.
     */
    private float volume = 1f;
    private boolean muted;

    public MediaPlayerEngine(Context context) {
        super(context);
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setUp(Uri uri, Map<String, String> headers, boolean preLoading) {
        // Must run before currentUrl and the player are replaced, because it saves the position of
        // the address being left.
        rememberPosition();
        releaseMediaPlayer();
        currentUrl = uri;
        currentHeaders = headers;
        this.preLoading = preLoading;
        startWhenPrepared = false;
        bufferPercentage = 0;
        // A null address leaves no player, and startPlay then does nothing because currentUrl is
        // null.
        if (uri == null) {
            changeState(STATE_IDLE);
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(playerConfig.isLoop());
        if (surface != null) mediaPlayer.setSurface(surface);
        // Applies a volume or mute that may have been set before any player existed.
        applyVolume();
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> {
            // Uses the uri captured by this setUp, not the current currentUrl.
            lastPositions.remove(uri.toString());
            changeState(STATE_COMPLETED);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            LogUtil.d("media player error " + what + "/" + extra + " " + uri);
            changeState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering keeps whether the user had paused: PAUSED becomes BUFFERING_PAUSED and
                // any other state becomes BUFFERING_PLAYING; buffering end maps BUFFERING_PAUSED
                // back to PAUSED and anything else to PLAYING.
                changeState(currentState == STATE_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                changeState(currentState == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri, headers);
            // The state is reported before the async prepare starts, so listeners see PREPARING or
            // PRE_LOADING before onPrepared's report.
            changeState(preLoading ? STATE_PRE_LOADING : STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.d("media player setUp failed " + uri + " " + e);
            // The new player is kept but unprepared; startPlay from ERROR runs setUp again.
            changeState(STATE_ERROR);
        }
    }

    private void onPrepared() {
        // Seeks before start so playback picks up at the saved position; 0 or no entry plays from
        // the start.
        if (playerConfig.isFromLastPosition() && currentUrl != null) {
            Integer last = lastPositions.get(currentUrl.toString());
            if (last != null && last > 0) mediaPlayer.seekTo(last);
        }
        if (preLoading && !startWhenPrepared) {
            changeState(STATE_PRE_LOADED);
            return;
        }
        // Two reports in a row: PREPARED, then PLAYING once start() has been called.
        changeState(STATE_PREPARED);
        mediaPlayer.start();
        changeState(STATE_PLAYING);
    }

    @Override
    public void startPlay() {
        // After stop or releasePlayer the player is gone but currentUrl remains, so this loads the
        // same address again, not as a pre-load.
        if (mediaPlayer == null) {
            if (currentUrl != null) {
                setUp(currentUrl, currentHeaders, false);
            }
            return;
        }
        switch (currentState) {
            case STATE_PRE_LOADING:
                // It cannot start yet; onPrepared sees the flag and starts it, and until then the
                // state reads PREPARING.
                startWhenPrepared = true;
                changeState(STATE_PREPARING);
                break;
            case STATE_PRE_LOADED:
            case STATE_PREPARED:
            case STATE_PAUSED:
            // After completion, start() plays again from the beginning.
            case STATE_COMPLETED:
                mediaPlayer.start();
                changeState(STATE_PLAYING);
                break;
            case STATE_IDLE:
            case STATE_ERROR:
                setUp(currentUrl, currentHeaders, false);
                break;
            // PREPARING, PLAYING and both buffering states need nothing.
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) return;
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_BUFFERING_PAUSED);
        } else if (currentState == STATE_PREPARING && preLoading) {
            startWhenPrepared = false;
        }
    }

    @Override
    public void resume() {
        if (mediaPlayer == null) return;
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_BUFFERING_PLAYING);
        }
    }

    @Override
    public void stop() {
        rememberPosition();
        releaseMediaPlayer();
        // IDLE is reported once, so repeated stop calls send no extra report; currentUrl and
        // currentHeaders stay for a later startPlay.
        if (currentState != STATE_IDLE) {
            changeState(STATE_IDLE);
        }
    }

    @Override
    public void seekTo(int pos) {
        // PRE_LOADED, PREPARED, PLAYING, PAUSED, both buffering states and COMPLETED accept a
        // seek; other states drop it.
        if (mediaPlayer != null && isInPlaybackState()) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void setVolume(float volume) {
        // Clamps to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        this.volume = Math.max(0f, Math.min(volume, getMaxVolume()));
        applyVolume();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getMaxVolume() {
        return 1f;
    }

    @Override
    public void muteVolume(boolean mute) {
        muted = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Same level on both channels; mute overrides the stored volume without changing it.
            float v = muted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public long getDuration() {
        // 0 while idle, failed, preparing or pre-loading.
        return mediaPlayer != null && isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public void releasePlayer() {
        stop();
        // Besides stopping, it forgets the surface and every added listener, so a later setUp has
        // nothing to draw into until setSurface runs again.
        surface = null;
        clearListener();
    }

    private boolean isInPlaybackState() {
        return currentState != STATE_IDLE && currentState != STATE_ERROR
                && currentState != STATE_PREPARING && currentState != STATE_PRE_LOADING;
    }

    private void rememberPosition() {
        if (mediaPlayer != null && currentUrl != null && playerConfig.isFromLastPosition()
                && isInPlaybackState() && currentState != STATE_COMPLETED) {
            lastPositions.put(currentUrl.toString(), mediaPlayer.getCurrentPosition());
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // These three callbacks are detached before release so the old player does not report
            // into this engine after it has moved on.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
