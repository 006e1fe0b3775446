/*
 * Declares what a controller or list may ask of a video view: loading a source with optional
 * headers and cover, play controls, volume, window modes, and queries for duration, position,
 * buffering and state. Each isX query reports one play state or window mode, while
 * getCurrentPlayStatus and getPlayerWindowStatus return them as numbers.
 */
package com.fenrinor.player.video;

import android.net.Uri;

import com.fenrinor.player.PlayerConfig;
import com.fenrinor.player.PlayerStatusListener;
import com.fenrinor.player.video.contronller.IController;

import java.util.Map;

/**
 * A video view as controllers and lists see it. The play states and window modes are those of
 * AbsPlayerEngine.
 */
public interface IVideoPlayer {

    /** Locks (or unlocks) the screen's rotation; false when that is not possible. */
    boolean lockScreen(boolean toLock);

    boolean isLock();

    /**
     * The two setUp overloads differ only in the cover Uri, and setCover sets a cover on its own.
     */
    void setUp(Uri uir, Map<String, String> headers, Uri cover, boolean preLoading);

    void setUp(Uri uir, Map<String, String> headers, boolean preLoading);

    void setCover(Uri uir);

    void startPlay();

    void setPlayerConfig(PlayerConfig playerConfig);

    PlayerConfig getPlayerConfig();

    void addPlayStatusListener(PlayerStatusListener lister, boolean add);

    int getPlayerWindowStatus();

    void stop();

    void pause();

    void resume();

    void seekTo(int pos);

    void setVolume(float volume);

    void muteVolume(boolean mute);

    int getCurrentPlayStatus();

    float getMaxVolume();

    float getVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isPreLoading();

    boolean isPreLoaded();

    boolean isCompleted();

    void enterFullScreen();

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    Uri getCurrentUrl();

    void releasePlayer();

    void addController(IController controller);
}
