/*
 * Holds one room manager's uid, nickname, avatar and appointment time, all as strings exposed
 * through plain getters and setters.
 */
package com.example.basebean.bean;

/**
 * 房间管理员
 */
public class ManagerModel {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * 任命时间，秒
     */
    private String join_time;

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

    /**
     * Returns the time exactly as received, as a string of seconds, possibly null. Callers must
     * parse it before doing arithmetic.
     */
    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }
}
