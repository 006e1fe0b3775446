/*
 * A Room entity with one row per video address. path is the primary key, so saving the same path
 * again targets the same row. Width and height are in pixels, and video_length keeps that exact
 * column name. path starts as an empty string so the non-null key is never null on a fresh object.
 */
package com.fenrinor.player.been;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * What is known of a video at an address: its frame size and length in ms.
 */
@Entity
public class MediaParams {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "path")
    private String path = "";

    @ColumnInfo(name = "width")
    private int width;

    @ColumnInfo(name = "height")
    private int height;

    @ColumnInfo(name = "video_length")
    private long video_length;

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }
}
