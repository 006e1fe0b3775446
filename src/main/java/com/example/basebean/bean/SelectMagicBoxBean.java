/*
 * Bundles a liverId, a prid and counts of boxes and keys so they can pass through an Android
 * Parcel. writeToParcel writes liverId, prid, magicBoxNum and magicKeuNum in that order. Both the
 * Parcel constructor used by CREATOR and readFromParcel read them back in the same order. The
 * four-argument constructor fills every field at once; the empty one leaves the strings null and
 * the counts at 0.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectMagicBoxBean implements Parcelable {
    /**
     * 主播的ID
     */
    private String liverId;
    /**
     * 魔箱编号
     */
    private String prid;
    /**
     * 魔箱数量
     */
    private int magicBoxNum;
    /**
     * 钥匙数量
     */
    private int magicKeuNum;

    @Override
    public int describeContents() {
        return 0;
    }

    public SelectMagicBoxBean(String liverId, String prid, int magicBoxNum, int magicKeuNum) {
        this.liverId = liverId;
        this.prid = prid;
        this.magicBoxNum = magicBoxNum;
        this.magicKeuNum = magicKeuNum;
    }

    public String getLiverId() {
        return liverId;
    }

    public void setLiverId(String liverId) {
        this.liverId = liverId;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public int getMagicBoxNum() {
        return magicBoxNum;
    }

    public void setMagicBoxNum(int magicBoxNum) {
        this.magicBoxNum = magicBoxNum;
    }

    public int getMagicKeuNum() {
        return magicKeuNum;
    }

    public void setMagicKeuNum(int magicKeuNum) {
        this.magicKeuNum = magicKeuNum;
    }


    /**
     * Changing this order requires the same change in readFromParcel and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liverId);
        dest.writeString(this.prid);
        dest.writeInt(this.magicBoxNum);
        dest.writeInt(this.magicKeuNum);
    }

    /**
     * Refills this existing object instead of making a new one. It must be called on a Parcel
     * positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.liverId = source.readString();
        this.prid = source.readString();
        this.magicBoxNum = source.readInt();
        this.magicKeuNum = source.readInt();
    }

    public SelectMagicBoxBean() {
    }

    protected SelectMagicBoxBean(Parcel in) {
        this.liverId = in.readString();
        this.prid = in.readString();
        this.magicBoxNum = in.readInt();
        this.magicKeuNum = in.readInt();
    }

    /**
     * Passes each read to the protected Parcel constructor.
     */
    public static final Creator<SelectMagicBoxBean> CREATOR = new Creator<SelectMagicBoxBean>() {
        @Override
        public SelectMagicBoxBean createFromParcel(Parcel source) {
            return new SelectMagicBoxBean(source);
        }

        @Override
        public SelectMagicBoxBean[] newArray(int size) {
            return new SelectMagicBoxBean[size];
        }
    };
}
