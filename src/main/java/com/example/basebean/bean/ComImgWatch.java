/*
 * Wraps one image path string as an ImgWatchAble and parcels it as that single string, so the path
 * survives being passed between Android components.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComImgWatch implements ImgWatchAble {
    public String uriPath;

    public ComImgWatch() {

    }

    /**
     * Reads the one string that writeToParcel writes; both sides must change together if a field
     * is added.
     */
    protected ComImgWatch(Parcel in) {
        uriPath = in.readString();
    }

    public static final Parcelable.Creator<ComImgWatch> CREATOR =
        new Parcelable.Creator<ComImgWatch>() {
            @Override
            public ComImgWatch createFromParcel(Parcel in) {
                return new ComImgWatch(in);
            }

            @Override
            public ComImgWatch[] newArray(int size) {
                return new ComImgWatch[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uriPath);
    }

    /**
     * Returns the stored path unchanged, or null if it was never set.
     */
    @Override
    public String getImgPath() {
        return uriPath;
    }
}
