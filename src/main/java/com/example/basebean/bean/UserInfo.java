/*
 * Holds the logged-in user's live profile: identity, level, coin balance, tourist and manager
 * flags, verification, membership, badges, family and address. Three nested types group the VIP
 * level and icon, the worn medal images, and the member card. Types vary: coin is a String,
 * isUidBindWeiXin is a boxed Boolean that can be null, and the other flags are primitives that
 * read false or 0 when unset.
 */
package com.example.basebean.bean;

/**
 * 当前登录用户的直播资料（等级、会员、勋章、金币等），由 UserInfoManager 持有
 */
public class UserInfo {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * An int level, unlike Vip.level, which is a String.
     */
    private int level;
    /**
     * 金币余额
     */
    private String coin;
    /**
     * 1 为游客
     */
    private int is_tourist;
    /**
     * 是否超管
     */
    private boolean isManager;
    private String cellphone;
    /**
     * 实名认证状态，取 AuthType.type
     */
    private String authStatus;
    /**
     * A boxed Boolean: null means the binding state was never set, which differs from false, so
     * unboxing it straight into a boolean would throw a NullPointerException.
     */
    private Boolean isUidBindWeiXin;
    private String adorable;
    private String guard_tag;
    /**
     * 是否有靓号
     */
    private boolean is_good_number;
    /**
     * isMember is a primitive flag kept apart from the vip object and reads false when unset.
     */
    private boolean isMember;
    private String memberImg;
    /**
     * The nested objects stay null when never set, so check them before reading their fields.
     */
    private Vip vip;
    private Medals medals;
    private StartCardInfo startCardInfo;
    /**
     * 所在家族名，未加入时为空
     */
    private String familyname;
    /**
     * 用户所在地
     */
    private String address;
    /**
     * 剩余的免费修改地址次数
     */
    private int freeAddressNumber;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The balance is a String, so turning it into a number, such as "1200" to 1200, is left to
     * whoever reads it.
     */
    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getIs_tourist() {
        return is_tourist;
    }

    /**
     * 1 marks a tourist; any other value, including the default 0, does not.
     */
    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    public boolean isManager() {
        return isManager;
    }

    /**
     * The setter is named setManager so that, with isManager(), the bean property is manager.
     */
    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    /**
     * The value is the text of AuthType.type, so compare it with equals rather than ==.
     */
    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * The getter uses get, not is, because JavaBeans keeps the is prefix for primitive booleans
     * only; the property is therefore isUidBindWeiXin.
     */
    public Boolean getIsUidBindWeiXin() {
        return isUidBindWeiXin;
    }

    public void setIsUidBindWeiXin(Boolean isUidBindWeiXin) {
        this.isUidBindWeiXin = isUidBindWeiXin;
    }

    public String getAdorable() {
        return adorable;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    public String getGuard_tag() {
        return guard_tag;
    }

    public void setGuard_tag(String guard_tag) {
        this.guard_tag = guard_tag;
    }

    /**
     * Named isIs_good_number because the field already starts with is; the bean property is
     * is_good_number.
     */
    public boolean isIs_good_number() {
        return is_good_number;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public Medals getMedals() {
        return medals;
    }

    public void setMedals(Medals medals) {
        this.medals = medals;
    }

    public StartCardInfo getStartCardInfo() {
        return startCardInfo;
    }

    public void setStartCardInfo(StartCardInfo startCardInfo) {
        this.startCardInfo = startCardInfo;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * For example, 0 means no free address changes remain.
     */
    public int getFreeAddressNumber() {
        return freeAddressNumber;
    }

    public void setFreeAddressNumber(int freeAddressNumber) {
        this.freeAddressNumber = freeAddressNumber;
    }

    /**
     * 会员
     */
    public static class Vip {
        /**
         * The level here is a String, unlike the int level of the outer class.
         */
        private String level;
        private String onimg;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }

    /**
     * 佩戴的勋章
     */
    public static class Medals {
        /**
         * Two image strings, img and onimg, kept as delivered.
         */
        private String img;
        private String onimg;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }

    /**
     * 会员卡片
     */
    public static class StartCardInfo {
        /**
         * Both card fields are strings, so cardType is compared as text, not as a number.
         */
        private String cardImg;
        private String cardType;

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }
    }
}
