/*
 * Plain data holder for one person in a list, with two separate booleans about following; each
 * field is only stored and returned.
 */
package com.example.basebean.bean;

/**
 * 粉丝/关注列表项
 */
public class CpncernModel {
    /**
     * A String here; ApplyMemberModel and FamilyBean use int uids.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String sign;
    private int level;
    /**
     * 当前用户是否已关注
     */
    private boolean is_concern;
    /**
     * 粉丝列表中：当前用户是否已关注此人
     */
    private boolean isFollow;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * isIs_concern() and getIs_concern() return the same field, so either accessor gives the same
     * value.
     */
    public boolean isIs_concern() {
        return is_concern;
    }

    public boolean getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(boolean is_concern) {
        this.is_concern = is_concern;
    }

    /**
     * A separate field from is_concern: setFollow does not change is_concern, and setIs_concern
     * does not change isFollow.
     */
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
