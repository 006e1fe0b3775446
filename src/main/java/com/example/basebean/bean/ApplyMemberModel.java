/*
 * Plain data holder with four fields, each only stored and returned.
 */
package com.example.basebean.bean;

/**
 * 入会申请
 */
public class ApplyMemberModel {
    /**
     * An int here, while BlackListModel and CpncernModel keep uid as a String, so compare across
     * them using String.valueOf.
     */
    private int uid;
    private String nickname;
    private String avatar;
    private int level;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Reads 0 when unset.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
