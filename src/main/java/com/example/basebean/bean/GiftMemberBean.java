/*
 * Mutable holder for one selectable gift recipient, with fields set and read through plain
 * accessors and no validation; the int type starts at 0 until set, which matches none of the
 * listed roles.
 */
package com.example.basebean.bean;

/**
 * 送礼面板中可选的收礼人；type 1 主播、2/3 麦上嘉宾与管理
 */
public class GiftMemberBean {
    private String uid;
    private String nickName;
    private String avatar;
    private int type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
