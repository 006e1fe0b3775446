/*
 * A user profile record that also serves as one row in a multi-type list: getItemType, from
 * MultiItemEntity, tells an adapter which layout to use. Profile rows are filled through the
 * setters, while advertisement rows are built with the two-argument constructor and carry only a
 * TTNativeExpressAd. Most fields are strings, including coded values such as shuxing, purpose and
 * qinggan. Several fields start as "" or "0", so their getters return a value even before anything
 * is set. getBirthday is the only accessor that changes state: it writes a default date back into
 * the field when the birthday is empty.
 */
package com.example.basebean.bean;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Each instance is either a profile row or an ad row, depending on itemType, and the same getters
 * serve both kinds.
 */
public class UserListSubBean implements Cloneable, MultiItemEntity {
    private String nickName;
    private String sex;
    /**
     * These empty-string defaults mean a freshly built bean returns "" rather than null from these
     * getters, so callers can use string methods on them directly.
     */
    private String lookFor="";
    private String birthday="";
    private String avatar;// 头像
    private String sign;// 签名
    private String weight;
    private String height;
    private String album;// 相册
    private String address="";// 地址
    private String currState;// 状态
    private String preference;// 偏好
    private String aboutMe;
    private String timeCount;// 语音时间
    private int levelSub;// 用户等级
    /**
     * Starts as "0" rather than null, so an ad row or an unfilled bean still has a user id of "0".
     */
    private String userId = "0";// 用户id
    private String we_chat_id;// 微信
    private String myTag;
    /**
     * Starts at 0 with the no-argument constructor; getItemType returns exactly this value, so
     * profile rows report type 0 unless setItemType is called.
     */
    private int itemType;
    /**
     * Stays null on profile rows and is set only by the two-argument constructor or setGmNativeAd.
     */
    private TTNativeExpressAd gmNativeAd;
    private String hotValue;
    private String vip_expiration_time="";//vip到期时间
    /**
     * These three codes are kept as strings, so a comparison must use the text form, for example
     * "1" and not the number 1; an unset value is "".
     */
    private String shuxing="";// 1-小白兔,2-狮子,3-大灰狼,4-小狐狸,5-藏獒,6-哈士奇。
    private String purpose="";//1-脱单,2-随缘.,
    private String qinggan="";//0-单身,1-守寡,2-离异,3-搞对象,4-已婚,5-隐婚,6-备胎,7-出轨,8-保密
    private String last_login="";
    /**
     * Plain int code, 0 by default, so a bean that never receives this value reads as not yet
     * reviewed.
     */
    private int superManger;//是否审核 0 未开始审核 1 已开始审核
    private String sfz_code = "";
    private int is_real_avatar=0;//0-未审核1-已审核

    public UserListSubBean(){

    }

    /**
     * Builds an ad row: only the type and the ad are set, so the profile fields keep their
     * defaults, such as userId "0" and birthday "".
     */
    public UserListSubBean(int type, TTNativeExpressAd gmNativeAd){
        this.itemType = type;
        this.gmNativeAd=gmNativeAd;
    }

    // 生日为空时返回默认值并写回字段
    public String getBirthday() {
        // TextUtils.isEmpty is true for both null and "", so either one is replaced; for example,
        // a new bean's "" becomes "1998-05-31", which is stored and returned, and later calls
        // return the stored date.
        if(TextUtils.isEmpty(birthday)){
            birthday="1998-05-31";
        }
        return birthday;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TTNativeExpressAd getGmNativeAd() {
        return gmNativeAd;
    }

    public void setGmNativeAd(TTNativeExpressAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLookFor() {
        return lookFor;
    }

    public void setLookFor(String lookFor) {
        this.lookFor = lookFor;
    }

    public String getCurrState() {
        return currState;
    }

    public void setCurrState(String currState) {
        this.currState = currState;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public int getLevelSub() {
        return levelSub;
    }

    public void setLevelSub(int levelSub) {
        this.levelSub = levelSub;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public String getMyTag() {
        return myTag;
    }

    public void setMyTag(String myTag) {
        this.myTag = myTag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public void setVip_expiration_time(String vip_expiration_time) {
        this.vip_expiration_time = vip_expiration_time;
    }

    public String getWe_chat_id() {
        return we_chat_id;
    }

    public void setWe_chat_id(String we_chat_id) {
        this.we_chat_id = we_chat_id;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getShuxing() {
        return shuxing;
    }

    public void setShuxing(String shuxing) {
        this.shuxing = shuxing;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getQinggan() {
        return qinggan;
    }

    public void setQinggan(String qinggan) {
        this.qinggan = qinggan;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getSfz_code() {
        return sfz_code;
    }

    public void setSfz_code(String sfz_code) {
        this.sfz_code = sfz_code;
    }

    public int getIs_real_avatar() {
        return is_real_avatar;
    }

    public void setIs_real_avatar(int is_real_avatar) {
        this.is_real_avatar = is_real_avatar;
    }

    public int getSuperManger() {
        return superManger;
    }

    public void setSuperManger(int superManger) {
        this.superManger = superManger;
    }
}
