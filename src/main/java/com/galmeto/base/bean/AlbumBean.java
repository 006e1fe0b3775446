/*
 * Mutable holder for one album photo's path and review state; the no-arg constructor leaves path
 * null and the review state at 0.
 */
package com.galmeto.base.bean;

/**
 * A photo of the user's album: path is its url (or a local file before upload), audio its review state (0 pending, 1 passed, 2 or 3 other states).
 */
public class AlbumBean {

    private String path;
    private int audio;

    public AlbumBean() {
    }

    /**
     * A new photo starts with audio 0, the pending state.
     */
    public AlbumBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

}

