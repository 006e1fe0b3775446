package com.example.basebean.bean;

import android.os.Parcelable;

/**
 * 可在大图浏览页展示的图片。
 */
public interface ImgWatchAble extends Parcelable {

    /**
     * 图片地址或本地路径
     */
    String getImgPath();
}
