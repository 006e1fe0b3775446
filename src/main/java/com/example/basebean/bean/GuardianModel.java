/*
 * Plain holder for one entry of the fan contribution ranking: uid, nickname, avatar, an int level
 * and the contribution value as text. The accessors do no checks; level starts at 0 and the
 * strings at null until set.
 */
package com.example.basebean.bean;

/**
 * 粉丝贡献榜项
 */
public class GuardianModel {
    private String uid;
    private String nickname;
    private String avatar;
    private int level;
    /**
     * 贡献值
     */
    private String numval;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returned as text, so ranking entries by it needs parsing first.
     */
    public String getNumval() {
        return numval;
    }

    public void setNumval(String numval) {
        this.numval = numval;
    }
}
