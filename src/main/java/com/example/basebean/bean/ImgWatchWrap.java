/*
 * Parcelable holder for one image in the image viewer, so it can travel in an Intent or Bundle.
 * The Parcel constructor reads thumbnail, highQuality and needShowButton in the same order that
 * writeToParcel writes them.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大图浏览的一张图：thumbnail 为展示图，highQuality 为可查看的原图（为空时不显示“查看原图”），
 * needShowButton 决定是否显示保存按钮。
 */
public class ImgWatchWrap implements Parcelable {
    private String thumbnail;
    private String highQuality;
    private boolean needShowButton;

    public ImgWatchWrap() {
    }

    protected ImgWatchWrap(Parcel in) {
        thumbnail = in.readString();
        highQuality = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        needShowButton = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail);
        dest.writeString(highQuality);
        dest.writeByte((byte) (needShowButton ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR when unparceling, so its name and its
     * public static modifiers must stay as they are.
     */
    public static final Creator<ImgWatchWrap> CREATOR = new Creator<ImgWatchWrap>() {
        @Override
        public ImgWatchWrap createFromParcel(Parcel in) {
            return new ImgWatchWrap(in);
        }

        @Override
        public ImgWatchWrap[] newArray(int size) {
            return new ImgWatchWrap[size];
        }
    };

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getHighQuality() {
        return highQuality;
    }

    public void setHighQuality(String highQuality) {
        this.highQuality = highQuality;
    }

    public boolean isNeedShowButton() {
        return needShowButton;
    }

    public void setNeedShowButton(boolean needShowButton) {
        this.needShowButton = needShowButton;
    }
}
