/*
 * Holds one feed entry for a multi-type list adapter, which calls getItemType to pick the row
 * layout. The no-argument constructor yields a moment row with itemType 0, which a mapper fills
 * through the setters. The two-argument constructor builds an ad row that carries only its type
 * and the ad object, and every moment field keeps its default. The ad is held as Object, so
 * whoever reads it must cast it to the ad type it was given.
 */
package com.galmeto.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A moment (动态) of the feed, or, with item type 1, an ad row holding the loaded express ad in gmNativeAd. pics and like_users are JSON arrays of urls and user ids; isAudio is the review state (0 pending, 1 passed, 2 rejected, 3 other).
 */
public class MomentBean implements MultiItemEntity {

    private int id;
    private String userId;
    private String nickName;
    private String avatar;
    private String we_chat_id;
    private String title;
    private String msg;
    private String cover;
    /**
     * pics and like_users start as empty strings, not null, when the mapper leaves them unset; a
     * setter call can still make them null.
     */
    private String pics = "";
    private String like_users = "";
    private int comment_nmb;
    /**
     * Kept as the server's string; Util.strToDate turns a "yyyy-MM-dd HH:mm:ss" string into
     * milliseconds when a number is needed.
     */
    private String add_time;
    /**
     * An unset isAudio reads 0, the pending state in the class's list.
     */
    private int isAudio;
    private String reject_reason;
    /**
     * Typed Object so this bean needs no ad SDK type; it is null on a row built by the no-argument
     * constructor unless setGmNativeAd is called.
     */
    private Object gmNativeAd;
    /** 0 a moment, 1 an ad */
    private int itemType;

    public MomentBean() {
    }

    /**
     * Builds an ad row; itemType is taken as given and not checked against 0 or 1.
     */
    public MomentBean(int itemType, Object gmNativeAd) {
        this.itemType = itemType;
        this.gmNativeAd = gmNativeAd;
    }

    /**
     * No setter changes itemType, so a bean made by the no-argument constructor and filled through
     * setters reports 0, a moment row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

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

    public String getWe_chat_id() {
        return we_chat_id;
    }

    public void setWe_chat_id(String we_chat_id) {
        this.we_chat_id = we_chat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getLike_users() {
        return like_users;
    }

    public void setLike_users(String like_users) {
        this.like_users = like_users;
    }

    public int getComment_nmb() {
        return comment_nmb;
    }

    public void setComment_nmb(int comment_nmb) {
        this.comment_nmb = comment_nmb;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public Object getGmNativeAd() {
        return gmNativeAd;
    }

    public void setGmNativeAd(Object gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

}

