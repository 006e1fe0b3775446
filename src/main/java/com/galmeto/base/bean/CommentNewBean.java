/*
 * Mutable holder for one comment's id and text, with the author's user id, nickname, avatar and
 * VIP flag stored alongside them.
 */
package com.galmeto.base.bean;

/**
 * A comment of a moment, with its author.
 */
public class CommentNewBean {

    private int id;
    /**
     * The author's id, kept as a string even though the comment id is an int.
     */
    private String userId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * The author's VIP flag; false when never set.
     */
    private boolean vip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

}
