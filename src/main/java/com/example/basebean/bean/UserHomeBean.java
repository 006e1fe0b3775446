/*
 * Adds to the shared profile fields a set of booleans about the other account and its relation to
 * the current user, plus the price for a member to unlock WeChat. Each flag is a primitive
 * boolean, so a flag that is never set reads false.
 */
package com.example.basebean.bean;

/**
 * 他人主页资料：与自己的资料 UserInfoSubBean 同一组字段，另带对方与当前用户之间的状态
 * （是否已关注、是否已解锁微信）和对方账号状态。
 */
public class UserHomeBean extends UserInfoSubBean {
    /**
     * 账号已注销
     */
    private boolean isDelete;
    /**
     * 当前用户已关注对方
     */
    private boolean isFollow;
    private boolean isVip;
    /**
     * 账号被封禁
     */
    private boolean isBanned;
    /**
     * 已实名认证
     */
    private boolean isVerity;
    /**
     * 头像已认证
     */
    private boolean isAvatarVerity;
    /**
     * 当前用户已解锁对方微信
     */
    private boolean isUnlock_wx;
    /**
     * 会员解锁微信价格
     */
    private int wxPriceVip;

    /**
     * A boolean getter keeps the is prefix, so under JavaBeans naming the property is delete, not
     * isDelete.
     */
    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Setters drop the is prefix in the same way, so getter and setter together form the property
     * delete, and likewise follow, vip, banned and so on.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public boolean isVerity() {
        return isVerity;
    }

    public void setVerity(boolean verity) {
        isVerity = verity;
    }

    public boolean isAvatarVerity() {
        return isAvatarVerity;
    }

    public void setAvatarVerity(boolean avatarVerity) {
        isAvatarVerity = avatarVerity;
    }

    public boolean isUnlock_wx() {
        return isUnlock_wx;
    }

    public void setUnlock_wx(boolean unlock_wx) {
        isUnlock_wx = unlock_wx;
    }

    public int getWxPriceVip() {
        return wxPriceVip;
    }

    /**
     * An int price that reads 0 when never set.
     */
    public void setWxPriceVip(int wxPriceVip) {
        this.wxPriceVip = wxPriceVip;
    }
}
