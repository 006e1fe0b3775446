/*
 * Holds two independent unread counts, filled through setters; a count the reply omits reads 0,
 * which looks the same as none unread.
 */
package com.galmeto.base.bean;

/**
 * Unread notice counts: comments and likes.
 */
public class UnreadBean {

    private int comment;
    private int like;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

}
