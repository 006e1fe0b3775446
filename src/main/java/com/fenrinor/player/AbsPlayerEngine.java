/*
 * Base for the video engines. It holds the current state, address, config and size listener, and
 * fans every state or mode report out to a thread-safe listener list. Subclasses drive the decoder
 * and call changeState, which stores the new state before dispatching, so a listener that reads
 * getCurrentPlayStatus in its callback already sees the new value. The is* queries each compare
 * currentState with one constant. Mode reports come from outside through getMPlayerStatusListener,
 * which returns the same fan-out dispatcher.
 */
package com.fenrinor.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A video decoder as the players see it: set up an address, play, pause, seek, and report each
 * state change (STATE_*) to every added PlayerStatusListener.
 */
public abstract class AbsPlayerEngine {

    /** Nothing loaded, or stopped. */
    public static final int STATE_IDLE = -1;
    public static final int STATE_ERROR = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    /** Loading ahead of time, without playing once loaded. */
    public static final int STATE_PRE_LOADING = 3;
    /**
     * Loaded in advance and held unstarted; startPlay starts it.
     */
    public static final int STATE_PRE_LOADED = 4;
    public static final int STATE_PLAYING = 5;
    public static final int STATE_PAUSED = 6;
    /**
     * Buffering while playing or while paused; MediaPlayerEngine goes back to PLAYING or PAUSED
     * when buffering ends.
     */
    public static final int STATE_BUFFERING_PLAYING = 7;
    public static final int STATE_BUFFERING_PAUSED = 8;
    public static final int STATE_COMPLETED = 9;

    /**
     * Window modes of a player view; they travel through onPlayModeChanged and are never stored in
     * currentState.
     */
    public static final int MODE_NORMAL = 21;
    public static final int MODE_FULL_SCREEN = 22;
    public static final int MODE_TINY_WINDOW = 23;

    /**
     * Receives the video's frame size and a rotation in degrees for the view that shows it.
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(AbsPlayerEngine mp, int width, int height);

        void onRotationInfo(float rotation);
    }

    protected final Context context;
    /**
     * Starts as a default config with every option off; MediaPlayerEngine reads loop at setUp and
     * fromLastPosition when prepared and when leaving an address, so a replacement takes effect
     * from those points on.
     */
    protected PlayerConfig playerConfig = new PlayerConfig();
    protected OnVideoSizeChangedListener onVideoSizeChangedListener;
    protected int currentState = STATE_IDLE;
    protected Uri currentUrl;

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback; each loop
     * sees the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<PlayerStatusListener> listeners = new CopyOnWriteArrayList<>();

    /** Hands every report on to all added listeners. */
    private final PlayerStatusListener dispatcher = new PlayerStatusListener() {
        @Override
        public void onPlayStateChanged(int state) {
            for (PlayerStatusListener listener : listeners) {
                listener.onPlayStateChanged(state);
            }
        }

        @Override
        public void onPlayModeChanged(int mode) {
            for (PlayerStatusListener listener : listeners) {
                listener.onPlayModeChanged(mode);
            }
        }
    };

    protected AbsPlayerEngine(Context context) {
        this.context = context;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /** The listener that reports to all added ones. */
    public PlayerStatusListener getMPlayerStatusListener() {
        return dispatcher;
    }

    /** Adds [listener] when [add] is true, else removes it; adding twice keeps one. */
    public void addPlayStatusListener(PlayerStatusListener listener, boolean add) {
        // A null listener is ignored both when adding and when removing.
        if (listener == null) return;
        if (add) {
            listeners.addIfAbsent(listener);
        } else {
            listeners.remove(listener);
        }
    }

    public void clearListener() {
        listeners.clear();
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    /**
     * Every state change goes through here: it stores first, then reports, and it reports even
     * when the state is unchanged.
     */
    protected void changeState(int state) {
        currentState = state;
        dispatcher.onPlayStateChanged(state);
    }

    public int getCurrentPlayStatus() {
        return currentState;
    }

    public Uri getCurrentUrl() {
        return currentUrl;
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }

    public boolean isPrepared() {
        return currentState == STATE_PREPARED;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    public boolean isPreLoading() {
        return currentState == STATE_PRE_LOADING;
    }

    public boolean isPreLoaded() {
        return currentState == STATE_PRE_LOADED;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    /**
     * May receive null when the view's surface goes away; MediaPlayerEngine keeps the latest value
     * for the next decoder it makes.
     */
    public abstract void setSurface(Surface surface);

    /**
     * Loads [uri]; with [preLoading] it only loads ahead of time and startPlay plays it later.
     */
    public abstract void setUp(Uri uri, Map<String, String> headers, boolean preLoading);

    public abstract void startPlay();

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    /**
     * MediaPlayerEngine passes this to MediaPlayer.seekTo, which takes milliseconds.
     */
    public abstract void seekTo(int pos);

    public abstract void setVolume(float volume);

    public abstract float getVolume();

    public abstract float getMaxVolume();

    public abstract void muteVolume(boolean mute);

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract int getBufferPercentage();

    /**
     * In MediaPlayerEngine this stops playback and also drops the surface and every added
     * listener.
     */
    public abstract void releasePlayer();
}
