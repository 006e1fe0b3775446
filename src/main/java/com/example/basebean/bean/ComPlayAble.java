/*
 * Holds a video path and a cover path as strings and turns them into Uri values for PlayAble. Both
 * strings are parcelled in the order path, then cover.
 */
package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ComPlayAble implements PlayAble {

  public String path; // 视频路径
  public String cover; // 封面

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public ComPlayAble() {
  }

  /**
   * Parses on every call instead of caching; path must be set first, since Uri.parse rejects null.
   */
  @Override
  public Uri getPlayUrl() {
    return Uri.parse(path);
  }

  /**
   * Works like getPlayUrl but on cover, with the same need for a non-null value.
   */
  @Override
  public Uri getVideoCover() {
    return Uri.parse(cover);
  }

  /**
   * Read order must match writeToParcel: path first, then cover.
   */
  protected ComPlayAble(Parcel in) {
    path = in.readString();
    cover = in.readString();
  }

  public static final Parcelable.Creator<ComPlayAble> CREATOR = new Parcelable.Creator<ComPlayAble>() {
    @Override
    public ComPlayAble createFromParcel(Parcel in) {
      return new ComPlayAble(in);
    }

    @Override
    public ComPlayAble[] newArray(int size) {
      return new ComPlayAble[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
    dest.writeString(cover);
  }
}
