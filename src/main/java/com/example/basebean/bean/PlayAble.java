package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcelable;

/**
 * 可播放的视频条目：视频地址与封面，Parcelable 以便在 Bundle/Intent 中传递。
 * (com.fenterex.video.base.PlayAble is the same contract for that module's Kotlin classes; callers
 * here use the method form, so this one is a Java interface.)
 */
public interface PlayAble extends Parcelable {

    Uri getPlayUrl();

    Uri getVideoCover();
}
