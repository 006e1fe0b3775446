/*
 * Describes one banner entry: title, image URL or local image resource, link, flags, ids and
 * display state. It is Parcelable, so it can be passed between Android components. The Parcel
 * constructor reads back exactly what writeToParcel writes, in the same order: six strings, a
 * completion byte, the image resource int, then otherFlag. isShowPot and open_type are not in that
 * sequence, so after a parcel round trip they hold false and 0.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {
    private String title;
    private String img;
    private String href;
    private String flag;
    private String id;
    private String onclick;
    private int imgRes;
    private String otherFlag;
    private boolean isShowPot;//是否显示小红点
    private int open_type; // 跳转方式标识

    /**
     * Starts false and is the only boolean carried through the parcel.
     */
    private boolean isComplete = false;

    public BannerModel() {
    }

    /**
     * Each read must match writeToParcel one for one and in the same order; inserting, dropping or
     * moving a read here without the same change there misaligns every later value.
     */
    protected BannerModel(Parcel in) {
        title = in.readString();
        img = in.readString();
        href = in.readString();
        flag = in.readString();
        id = in.readString();
        onclick = in.readString();
        // The boolean travels as a byte: true is written as 1, false as 0, and any nonzero byte
        // reads back as true.
        isComplete = in.readByte() != 0;
        imgRes = in.readInt();
        otherFlag = in.readString();
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isShowPot() {
        return isShowPot;
    }

    public void setShowPot(boolean showPot) {
        isShowPot = showPot;
    }

    public String getOtherFlag() {
        return otherFlag;
    }

    public void setOtherFlag(String otherFlag) {
        this.otherFlag = otherFlag;
    }

    /**
     * Android looks up this creator to rebuild single instances and arrays from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<BannerModel> CREATOR = new Creator<BannerModel>() {
        @Override
        public BannerModel createFromParcel(Parcel in) {
            return new BannerModel(in);
        }

        @Override
        public BannerModel[] newArray(int size) {
            return new BannerModel[size];
        }
    };

    /**
     * Returns the same shared creator instance, not a new one.
     */
    public static Parcelable.Creator<BannerModel> getCREATOR() {
        return CREATOR;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(href);
        dest.writeString(flag);
        dest.writeString(id);
        dest.writeString(onclick);
        dest.writeByte((byte) (isComplete ? 1 : 0));
        dest.writeInt(imgRes);
        dest.writeString(otherFlag);
    }
}
