/*
 * Collects what a user enters when publishing a moment so it can be sent as one object; it stores
 * values and checks none of them. The author, text and media fields are independent, so a picture
 * post and a video post use the same class with the unused media fields left null.
 */
package com.galmeto.base.bean;

/**
 * A moment being published: author, text, tag, pictures (a JSON array of urls) or video, and review settings.
 */
public class PubMomentBean {

    /**
     * The field and its accessors are spelled uesrId, and a getter-based serializer takes the
     * property name from them, so renaming either changes the key that is written.
     */
    private String uesrId;
    private String userName;
    private String userAvatar;
    private String userMail;
    private String title;
    private String msg;
    private String tag;
    private String cover;
    /**
     * Unlike MomentBean's pics, this field has no empty-string default, so it stays null when no
     * pictures are set.
     */
    private String pics;
    private String videoUrl;
    /**
     * likeNum is a String, so it is passed on as given and is not counted or validated here.
     */
    private String likeNum;
    /**
     * sex, isWeiXin, contentLevel and isAudio are int codes whose meaning this class does not
     * define; each reads 0 when never set.
     */
    private int sex;
    private int isWeiXin;
    private int contentLevel;
    private int isAudio;
    /**
     * The accessor names keep the underscores, so a getter-based serializer sees audio_type and
     * channel_from under exactly these names.
     */
    private int audio_type;
    private String channel_from;

    public String getUesrId() {
        return uesrId;
    }

    public void setUesrId(String uesrId) {
        this.uesrId = uesrId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserMail() {
        return userMail;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsWeiXin() {
        return isWeiXin;
    }

    public void setIsWeiXin(int isWeiXin) {
        this.isWeiXin = isWeiXin;
    }

    public int getContentLevel() {
        return contentLevel;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    public int getIsAudio() {
        return isAudio;
    }

    public void setIsAudio(int isAudio) {
        this.isAudio = isAudio;
    }

    public int getAudio_type() {
        return audio_type;
    }

    public void setAudio_type(int audio_type) {
        this.audio_type = audio_type;
    }

    public String getChannel_from() {
        return channel_from;
    }

    public void setChannel_from(String channel_from) {
        this.channel_from = channel_from;
    }

}
