/*
 * Holds a property label, an image string and a numeric id, and moves them through an Android
 * Parcel. writeToParcel, readFromParcel and the Parcel constructor all use the order prop, img,
 * id.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 魔箱的属性
 */

public class ShowMagicPropInfoBean implements Parcelable {

    /*
    属性的中文意思
     */
    private String prop;
    /*
    属性的图片
     */
    private String img;
    /*
    属性的ID
     */
    private int id;

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prop);
        dest.writeString(this.img);
        dest.writeInt(this.id);
    }

    /**
     * Overwrites this instance's fields from the Parcel. The source must be positioned at data
     * written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.prop = source.readString();
        this.img = source.readString();
        this.id = source.readInt();
    }

    public ShowMagicPropInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Called by CREATOR. A mismatch with the write order would misread every value that follows
     * it.
     */
    protected ShowMagicPropInfoBean(Parcel in) {
        this.prop = in.readString();
        this.img = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<ShowMagicPropInfoBean> CREATOR = new Creator<ShowMagicPropInfoBean>() {
        public ShowMagicPropInfoBean createFromParcel(Parcel source) {
            return new ShowMagicPropInfoBean(source);
        }

        public ShowMagicPropInfoBean[] newArray(int size) {
            return new ShowMagicPropInfoBean[size];
        }
    };
}
