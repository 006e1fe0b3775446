/*
 * Public mutable fields. Utils.initSize and initTime format size and duration for a list row.
 */
package com.fenterex.video.bean;

/**
 * A video file on the phone, as the local play list and play record keep it: its path
 * ({@code data}, as the media store names it), title, size in bytes and duration in milliseconds.
 */
public class LocalVideoInfo {
    public String data;
    public String title;
    public long size;
    public long duration;
}
