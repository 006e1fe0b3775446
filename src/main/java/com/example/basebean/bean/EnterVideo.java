/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a copy rebuilt through CREATOR is just a new empty instance.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 进入视频页时带入的来源信息，随分享弹窗一起传递（调用方暂不读取其中字段）。
 */
public class EnterVideo implements Parcelable {

    public EnterVideo() {
    }

    /**
     * Any field written in writeToParcel has to be read back here in the same order.
     */
    protected EnterVideo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnterVideo> CREATOR = new Creator<EnterVideo>() {
        @Override
        public EnterVideo createFromParcel(Parcel in) {
            return new EnterVideo(in);
        }

        @Override
        public EnterVideo[] newArray(int size) {
            return new EnterVideo[size];
        }
    };
}
