/*
 * Parcelable holder for one gift in the gift panel, so it can be passed between Android components
 * in an Intent or Bundle. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order: nine strings, then a string list. CREATOR rebuilds instances through
 * that constructor.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 礼物面板中的一个礼物
 */
public class GrabValueBean implements Parcelable {
    private String id;
    private String cid;
    private String grab_name;
    private String grab_price;
    private String img;
    private String webp;
    private String svga;
    private String animation;
    private String comment;
    /**
     * 连击档位
     */
    private List<String> newMultiLick;

    public GrabValueBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later read and corrupts the object.
     */
    protected GrabValueBean(Parcel in) {
        id = in.readString();
        cid = in.readString();
        grab_name = in.readString();
        grab_price = in.readString();
        img = in.readString();
        webp = in.readString();
        svga = in.readString();
        animation = in.readString();
        comment = in.readString();
        // createStringArrayList rebuilds the list that writeStringList wrote; a null list on the
        // writing side comes back as null, so newMultiLick can still be null after unparceling.
        newMultiLick = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cid);
        dest.writeString(grab_name);
        dest.writeString(grab_price);
        dest.writeString(img);
        dest.writeString(webp);
        dest.writeString(svga);
        dest.writeString(animation);
        dest.writeString(comment);
        dest.writeStringList(newMultiLick);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling, so it must stay public,
     * static and keep that name.
     */
    public static final Creator<GrabValueBean> CREATOR = new Creator<GrabValueBean>() {
        @Override
        public GrabValueBean createFromParcel(Parcel in) {
            return new GrabValueBean(in);
        }

        @Override
        public GrabValueBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, for the framework to fill.
            return new GrabValueBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public void setGrab_name(String grab_name) {
        this.grab_name = grab_name;
    }

    public String getGrab_price() {
        return grab_price;
    }

    public void setGrab_price(String grab_price) {
        this.grab_price = grab_price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getWebp() {
        return webp;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getNewMultiLick() {
        return newMultiLick;
    }

    public void setNewMultiLick(List<String> newMultiLick) {
        this.newMultiLick = newMultiLick;
    }
}
