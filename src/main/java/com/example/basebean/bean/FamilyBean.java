/*
 * Plain data holder: uid is an int, avatar a String, and the live flag is read through
 * isIs_live().
 */
package com.example.basebean.bean;

/**
 * 家族主播
 */
public class FamilyBean {
    /**
     * An int here, unlike the String uid of BlackListModel.
     */
    private int uid;
    private String avatar;
    /**
     * 是否在直播
     */
    private boolean is_live;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIs_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }
}
