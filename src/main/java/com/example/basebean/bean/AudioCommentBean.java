/*
 * Carries one flag, is_audio, kept as a string rather than a boolean; the no-arg constructor
 * leaves it null.
 */
package com.example.basebean.bean;

public class AudioCommentBean {
    private String is_audio;

    public AudioCommentBean() {
    }

    public AudioCommentBean(String is_audio) {
        this.is_audio = is_audio;
    }

    public String getIs_audio() {
        return is_audio;
    }

    public void setIs_audio(String is_audio) {
        this.is_audio = is_audio;
    }
}
