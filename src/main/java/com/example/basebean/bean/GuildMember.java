/*
 * Holder for one row of the guild member list page: avatar, nickname, int level, recent activity
 * as text, sex and role type. The int fields start at 0, so an unset sex reads as not 1 and an
 * unset type matches no role code.
 */
package com.example.basebean.bean;

/**
 * 公会成员（成员列表页）；type 3 会长，2/4 管理
 */
public class GuildMember {
    private String avatar;
    private String nickname;
    private int level;
    /**
     * 近 7 日活跃度
     */
    private String activity;
    /**
     * 1 男
     */
    private int sex;
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Activity is text, so sorting members by it needs parsing.
     */
    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
