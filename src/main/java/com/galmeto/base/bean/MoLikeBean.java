/*
 * Holds the like_users value as one string, set through the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package com.galmeto.base.bean;

public class MoLikeBean {
    private String like_users;

    public MoLikeBean(String like_users) {
        this.like_users = like_users;
    }

    public MoLikeBean() {
    }

    public String getLike_users() {
        return like_users;
    }

    public void setLike_users(String like_users) {
        this.like_users = like_users;
    }
}
