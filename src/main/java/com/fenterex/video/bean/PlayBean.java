/*
 * The SDK status is fixed at construction, while cover and playing are set afterwards. This lets
 * the playing mark move between tiles without rebuilding them.
 */
package com.fenterex.video.bean;

import com.bytedance.sdk.djx.model.DJXEpisodeStatus;

/**
 * One episode tile of the episode picker: the episode's unlock status from the drama SDK, the
 * drama cover shown on the tile, and whether it is the episode now playing.
 */
public class PlayBean {
    private final DJXEpisodeStatus djxEpisodeStatus;
    /**
     * Null until setCover is called.
     */
    private String cover;
    private boolean playing;

    public PlayBean(DJXEpisodeStatus djxEpisodeStatus) {
        this.djxEpisodeStatus = djxEpisodeStatus;
    }

    public DJXEpisodeStatus getDjxEpisodeStatus() {
        return djxEpisodeStatus;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
