/*
 * Holds six int push settings, one for each message kind: chat, visit, comment, like, follow and
 * weixin. Each stays 0 until set, and nothing here says which values turn a kind on or off, so
 * callers must agree on that meaning.
 */
package com.galmeto.base.bean;

public class PushConfigBean {
    /**
     * The getters and setters do not follow the field order, but every field has both.
     */
    private int chatMsg;
    private int visitMsg;
    private int commentMsg;
    private int likeMsg;
    private int followMsg;
    private int weixinMsg;

    public int getWeixinMsg() {
        return weixinMsg;
    }

    public void setWeixinMsg(int weixinMsg) {
        this.weixinMsg = weixinMsg;
    }

    public int getLikeMsg() {
        return likeMsg;
    }

    public void setLikeMsg(int likeMsg) {
        this.likeMsg = likeMsg;
    }

    public int getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(int followMsg) {
        this.followMsg = followMsg;
    }

    public int getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(int commentMsg) {
        this.commentMsg = commentMsg;
    }

    public int getVisitMsg() {
        return visitMsg;
    }

    public void setVisitMsg(int visitMsg) {
        this.visitMsg = visitMsg;
    }

    public int getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(int chatMsg) {
        this.chatMsg = chatMsg;
    }
}
