/*
 * Represents one feed item that can be played as a video, shown by a multi-type list adapter and
 * linked to a native express ad object from the imported ad SDK. Its data fields are parceled in a
 * fixed order, itemType first and isVip last, and the Parcel constructor reads them back in that
 * same order. gmNativeAd is not parceled, so a rebuilt copy has it null. getPlayUrl and
 * getVideoCover turn the stored strings into Uri objects on each call. The other interface methods
 * expose id, userId, nickName and title under the names the player interfaces use.
 */
package com.example.basebean.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MomentModel implements Parcelable, PlayAble, IsmallVideoPlayAble, MultiItemEntity {


    public static final Creator<MomentModel> CREATOR = new Creator<MomentModel>() {
        @Override
        public MomentModel createFromParcel(Parcel in) {
            return new MomentModel(in);
        }

        @Override
        public MomentModel[] newArray(int size) {
            return new MomentModel[size];
        }
    };
    /**
     * Protected so MomentVideo's constructor can assign it directly.
     */
    protected TTNativeExpressAd gmNativeAd;
    /**
     * Defaults to a non-null string so getPlayUrl can parse it before any setter or parcel read
     * assigns a value.
     */
    private String videoUrl = "";
    /**
     * Returned by getItemType, which the multi-type adapter uses to choose a view type for this
     * item; it is the first value parceled.
     */
    protected int itemType;

    /**
     * id : 0
     * add_time : 0
     * title : string
     * msg : string
     * likeNum : 0
     * comment_nmb : 1
     * like_users : string
     * nickName : string
     * vip_expiration_time : string
     * sex : string
     * we_chat_id : string
     * reject_reason : string
     * tag : string
     * cover : string
     * avatar : string
     * pics : string
     */

    private int id;
    private String add_time;
    private String title;
    private String msg;
    private String likeNum;
    /**
     * An int flag rather than a boolean, parceled with writeInt and readInt.
     */
    private int isAudio;
    private String reject_reason;
    private String cover;
    private String pics;
    private String tag;
    private int comment_nmb;
    private String like_users;
    private String userId;
    private String avatar;
    private String nickName;
    private String vip_expiration_time;
    private String sex;
    private String we_chat_id;
    private boolean isVip;

    /**
     * Leaves every field at its default: null strings, zero ints, false isVip, and videoUrl at its
     * initializer.
     */
    public MomentModel() {
    }

    /**
     * Reads itemType, then id, then the remaining fields in declaration order, with videoUrl
     * placed just before isVip, exactly as writeToParcel writes them.
     */
    protected MomentModel(Parcel in) {
        itemType = in.readInt();
        id = in.readInt();
        add_time = in.readString();
        title = in.readString();
        msg = in.readString();
        likeNum = in.readString();
        isAudio = in.readInt();
        reject_reason = in.readString();
        cover = in.readString();
        pics = in.readString();
        tag = in.readString();
        comment_nmb = in.readInt();
        like_users = in.readString();
        userId = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        vip_expiration_time = in.readString();
        sex = in.readString();
        we_chat_id = in.readString();
        videoUrl = in.readString();
        isVip = in.readByte() != 0;
    }

    public TTNativeExpressAd getGmNativeAd() {
        return gmNativeAd;
    }

    public void setGmNativeAd(TTNativeExpressAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    @Override
    public Uri getPlayUrl() {
        // Parses on every call without caching, so a later setVideoUrl changes the next result.
        return Uri.parse(videoUrl);
    }

    @Override
    public Uri getVideoCover() {
        // cover has no default, so it must be set from JSON, a setter or a parcel before this is
        // called; Uri.parse rejects null with a NullPointerException.
        return Uri.parse(cover);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeInt(id);
        dest.writeString(add_time);
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeString(likeNum);
        dest.writeInt(isAudio);
        dest.writeString(reject_reason);
        dest.writeString(cover);
        dest.writeString(pics);
        dest.writeString(tag);
        dest.writeInt(comment_nmb);
        dest.writeString(like_users);
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(vip_expiration_time);
        dest.writeString(sex);
        dest.writeString(we_chat_id);
        dest.writeString(videoUrl);
        // isVip goes out as 1 or 0, and the Parcel constructor restores it with != 0.
        dest.writeByte(isVip ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getVideoId() {
        // String concatenation converts the int id to text; for example, id 42 gives "42".
        return id + "";
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getUserNick() {
        return nickName;
    }

    @Override
    public String getVideoAuthStatus() {
        // Always returns an empty string; no field of this class feeds it.
        return "";
    }

    @Override
    public String getVideoTitte() {
        return title;
    }

    /**
     * Returns the stored itemType unchanged; setItemType lets callers change which view type an
     * existing item uses.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getComment_nmb() {
        return comment_nmb;
    }

    public void setComment_nmb(int comment_nmb) {
        this.comment_nmb = comment_nmb;
    }

    public String getLike_users() {
        return like_users;
    }

    public void setLike_users(String like_users) {
        this.like_users = like_users;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public void setVip_expiration_time(String vip_expiration_time) {
        this.vip_expiration_time = vip_expiration_time;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWe_chat_id() {
        return we_chat_id;
    }

    public void setWe_chat_id(String we_chat_id) {
        this.we_chat_id = we_chat_id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
