/*
 * A mutable holder whose field names match the keys of the user-info reply. openid identifies the
 * user within one app, and unionid identifies the same user across the apps of one developer
 * account.
 */
package com.fenterex.video.bean;

/**
 * The WeChat user-info reply: ids, nickname, avatar url and sex (1 male, 2 female), used to bind
 * the WeChat account after sign-in.
 */
public class WxUserInfo {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * A boxed Integer, so it stays null when the reply has no sex field instead of becoming 0.
     */
    private Integer sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
