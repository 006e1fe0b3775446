/*
 * Holds one user's account and profile data as mutable fields with getters and setters that store
 * and return values unchanged; the only other method, clone, copies the record. Every field is a
 * String or an int, so the shallow copy from Object.clone can have its fields reset without
 * touching the original. Several String fields start as empty strings and userId starts as "0", so
 * their getters are non-null before any setter runs; the rest start null. Fields are declared
 * between accessors, but Java runs all field initializers at construction regardless of where they
 * appear.
 */
package com.example.basebean.bean;

public class UserInfoSubBean implements Cloneable {
    private String id;

    private String nickName;

    /**
     * mailbox, address, birthday and lookFor start as empty strings, so their getters return
     * non-null until a setter passes null.
     */
    private String mailbox="";

    private String psword;

    private String avatar;

    private String sign;

    private String address="";

    private int levelSub;

    private String birthday="";

    private String lookFor="";

    private String sex;

    private String height;

    private String weight;

    /**
     * userId starts as "0", not null, and has no link to id, which starts null; the class never
     * keeps the two in step.
     */
    private String userId="0";

    private String hotValue;

    private String myTag;
    /**
     * 当前用户的状态
     * 在线 Online 1
     * 隐身 Hidden 2
     * 离线 Off_line 3
     */
    private String currState;

    private String vip_expiration_time="";

    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public void setVip_expiration_time(String vip_expiration_time) {
        this.vip_expiration_time = vip_expiration_time;
    }

    public int getDeleteAccount() {
        return deleteAccount;
    }

    public void setDeleteAccount(int deleteAccount) {
        this.deleteAccount = deleteAccount;
    }

    /**
     * 1:后台标记注销账号
     */
    private int deleteAccount =0;

    /**
     * registerTime and timeCount start null and are stored as plain Strings with no format check.
     */
    private String registerTime;

    private String timeCount;

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    private String preference;

    public int getIsInMeet() {
        return isInMeet;
    }

    public void setIsInMeet(int isInMeet) {
        this.isInMeet = isInMeet;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    /**
     * Starts with a fixed non-empty value rather than null, so getApp_source returns it until
     * setApp_source replaces it; channal next to it starts null.
     */
    private String app_source = "驭圈";
    private String channal;

    private int isInMeet = 0;

    //app用户类型 ( 0：普通用户，1 陪玩，3,掌管者  4 摄影师 )
    private int userType = 0;

    private String sfz_code="";

    private String sfz_name="";

    public int getContentLevel() {
        return contentLevel;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    /**
     * Starts at 2, not 0, so a record never passed to setContentLevel reports 2.
     */
    private int contentLevel = 2;

    public int getIsAvatarAudio() {
        return isAvatarAudio;
    }

    public void setIsAvatarAudio(int isAvatarAudio) {
        this.isAvatarAudio = isAvatarAudio;
    }

    private int isAvatarAudio = 0;//0：默认，1：通过，2，拒绝

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * update_time starts empty, unlike add_time, which starts null.
     */
    private String update_time="";

    /**
     * The explicit 0 equals the int default, as with isInMeet and isAvatarAudio.
     */
    private int audio_type=0;

    public int getAudio_type() {
        return audio_type;
    }

    public void setAudio_type(int audio_type) {
        this.audio_type = audio_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getAvatar_new() {
        return avatar_new;
    }

    public void setAvatar_new(String avatar_new) {
        this.avatar_new = avatar_new;
    }

    private String add_time;
    //头像语音的id
    private String avatar_new;


    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    ///系統消息
    private String msgPushConfig;

    public String getWe_chat_id() {
        return we_chat_id;
    }

    public void setWe_chat_id(String we_chat_id) {
        this.we_chat_id = we_chat_id;
    }

    private String we_chat_id;//微信号

    /**
     * unlock_time defaults to 0 while unlock_weichat starts as an empty string.
     */
    private int unlock_time;

    private String unlock_weichat="";

    private String album;

    /**
     *
     * @return 性格
     */
    private String shuxing="";
    /**
     *
     * @return目的 0：爱情，1：婚姻
     */
    private String purpose="";

    /**
     *
     * @return情感 0单身，1热恋，2已婚 3寡居 4离异
     */
    private String qinggan="";

    private String like_list="";//喜歡類型id

    private String last_login="";

    public void setData_state(int data_state) {
        this.data_state = data_state;
    }

    /**
     *
     * @return 0：离线，1在线，2隐身，LIVE高清直播，LIVE_ROOM高清直播房间，CHAT咪呦通话，CHAT_ROOM咪呦聊天室
     */
    private int data_state;

    public void setAccount_state(int account_state) {
        this.account_state = account_state;
    }

    public void setMoment_state(int moment_state) {
        this.moment_state = moment_state;
    }

    ///朋友圈状态，0：未上传，1：提交审核，2：未通过，3：审核通过
    private int moment_state;
    /**
     *
     * @return
     * 账户状态，0：正常，1：冻结
     */
    private int account_state;

    /**
     * Both start empty, so getWx_uniqueId and getWx_openId return non-null until a setter passes
     * null.
     */
    private String wx_uniqueId="";//微信一键登录需要字段

    private String wx_openId="";//微信一键登录需要字段

    public String getWx_uniqueId() {
        return wx_uniqueId;
    }

    public void setWx_uniqueId(String wx_uniqueId) {
        this.wx_uniqueId = wx_uniqueId;
    }

    public String getWx_openId() {
        return wx_openId;
    }

    public void setWx_openId(String wx_openId) {
        this.wx_openId = wx_openId;
    }

    public String getMsgPushConfig() {
        return msgPushConfig;
    }

    public void setMsgPushConfig(String msgPushConfig) {
        this.msgPushConfig = msgPushConfig;
    }

    public int getData_state() {
        return data_state;
    }

    public int getAccount_state() {
        return account_state;
    }

    public int getMoment_state() {
        return moment_state;
    }

    public String getLike_list() {
        return like_list;
    }

    public void setLike_list(String like_list) {
        this.like_list = like_list;
    }

    public String getPhone_ver() {
        return phone_ver;
    }

    public void setPhone_ver(String phone_ver) {
        this.phone_ver = phone_ver;
    }

    private String phone_ver;

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public int getUnlock_time() {
        return unlock_time;
    }

    public void setUnlock_time(int unlock_time) {
        this.unlock_time = unlock_time;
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

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getUnlock_weichat() {
        return unlock_weichat;
    }

    public void setUnlock_weichat(String unlock_weichat) {
        this.unlock_weichat = unlock_weichat;
    }

    /**
     * getSuperManger returns the int exactly as stored; any value other than those in the field's
     * comment passes through.
     */
    public int getSuperManger() {
        return superManger;
    }

    public void setSuperManger(int superManger) {
        this.superManger = superManger;
    }

    //用户属性备注：0普通用户1管理员
    private int superManger;


    private String phone_num;

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getWxPrice() {
        return wxPrice;
    }

    public void setWxPrice(int wxPrice) {
        this.wxPrice = wxPrice;
    }

    private int wxPrice;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * balance, coin and wxPrice are ints, so values above Integer.MAX_VALUE cannot be held, and
     * the setters apply no bounds.
     */
    private int balance;
    private int coin;

    /**
     * Works because the class implements Cloneable, so Object.clone makes a field-by-field copy of
     * the runtime class instead of throwing. Every field here is a String or an int, so setting a
     * field on the copy leaves the original unchanged. Subclass instances are copied as their own
     * type. The checked exception is still declared, so callers must catch or declare it and cast
     * the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCurrState() {
        return currState;
    }

    public void setCurrState(String currState) {
        this.currState = currState;
    }

    public String getMyTag() {
        return myTag;
    }

    public void setMyTag(String myTag) {
        this.myTag = myTag;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLookFor() {
        return lookFor;
    }

    public void setLookFor(String lookFor) {
        this.lookFor = lookFor;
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

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getPsword() {
        return psword;
    }

    public void setPsword(String psword) {
        this.psword = psword;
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

    private String aboutMe;

    public int getLevelSub() {
        return levelSub;
    }

    public void setLevelSub(int levelSub) {
        this.levelSub = levelSub;
    }

    public String getChannal() {
        return channal;
    }

    public void setChannal(String channal) {
        this.channal = channal;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSfz_code() {
        return sfz_code;
    }

    public void setSfz_code(String sfz_code) {
        this.sfz_code = sfz_code;
    }

    public String getSfz_name() {
        return sfz_name;
    }

    public void setSfz_name(String sfz_name) {
        this.sfz_name = sfz_name;
    }

    public int getIs_real_avatar() {
        return is_real_avatar;
    }

    public void setIs_real_avatar(int is_real_avatar) {
        this.is_real_avatar = is_real_avatar;
    }

    //0：未申请，1申请但未通过，2，认证失败，3认证成功
    private int is_real_avatar=0;

}
