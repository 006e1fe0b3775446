/*
 * Mutable data holder for one gift-send animation: sender and receiver, the gift's display assets,
 * counts, price, flags and a nested DataBean that carries the send result. Every field is read and
 * written only through matching getters and setters, with no checks, so each value is whatever the
 * last setter or deserializer stored. Most fields are Strings even when they hold numbers or
 * levels, so callers must parse them and handle null or non-numeric text themselves.
 */
package com.example.basebean.bean;

/**
 * 一次送礼动画的数据
 */
public class GiftAnimationModel {
    private String id;
    private String uid;
    /**
     * 收礼人 uid
     */
    private String otherUid;
    /**
     * 收礼人昵称
     */
    private String otherName;
    /**
     * 礼物名
     */
    private String name;
    private String img;
    private String svga;
    private String animation;
    private String category;
    private String cid;
    private String camp;
    private String coinType;
    /**
     * isUp is a String, not a boolean, so readers compare it as text.
     */
    private String isUp;
    private String level;
    private String userName;
    private String userIconUrl;
    private String vipLevel;
    /**
     * giftCount and giftAmount are separate ints that both start at 0; nothing here ties one to
     * the other or to price.
     */
    private int giftCount;
    /**
     * 送出数量
     */
    private int giftAmount;
    /**
     * price is an int while grab_shell_price is a String, so the two prices need different
     * handling, and no conversion between them happens here.
     */
    private int price;
    private String grab_shell_price;
    /**
     * Both flags start as false until set, and their accessors keep the underscore, as isIs_luck
     * and isMulti_click.
     */
    private boolean is_luck;
    private boolean multi_click;
    /**
     * data stays null until set, so callers must null-check getData() before reading the nested
     * result.
     */
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCamp() {
        return camp;
    }

    public void setCamp(String camp) {
        this.camp = camp;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGrab_shell_price() {
        return grab_shell_price;
    }

    public void setGrab_shell_price(String grab_shell_price) {
        this.grab_shell_price = grab_shell_price;
    }

    /**
     * The getter name pairs the is prefix with the field's own is_ prefix, so keep the field and
     * accessor names in step when renaming.
     */
    public boolean isIs_luck() {
        return is_luck;
    }

    public void setIs_luck(boolean is_luck) {
        this.is_luck = is_luck;
    }

    public boolean isMulti_click() {
        return multi_click;
    }

    public void setMulti_click(boolean multi_click) {
        this.multi_click = multi_click;
    }

    /**
     * Returns the same DataBean instance that was set, not a copy, so changes made through it show
     * in this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 送礼接口结果
     */
    public static class DataBean {
        /**
         * Every result field is a String, including mutil and remainCoins, so numeric use needs
         * parsing that must cope with null or malformed text.
         */
        private String grabid;
        private String medals;
        private String announce;
        /**
         * 倍数
         */
        private String mutil;
        /**
         * 剩余金币
         */
        private String remainCoins;
        private String showMsg;
        private String dailyShell;
        private String day;

        public String getGrabid() {
            return grabid;
        }

        public void setGrabid(String grabid) {
            this.grabid = grabid;
        }

        public String getMedals() {
            return medals;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public String getAnnounce() {
            return announce;
        }

        public void setAnnounce(String announce) {
            this.announce = announce;
        }

        public String getMutil() {
            return mutil;
        }

        public void setMutil(String mutil) {
            this.mutil = mutil;
        }

        public String getRemainCoins() {
            return remainCoins;
        }

        public void setRemainCoins(String remainCoins) {
            this.remainCoins = remainCoins;
        }

        public String getShowMsg() {
            return showMsg;
        }

        public void setShowMsg(String showMsg) {
            this.showMsg = showMsg;
        }

        public String getDailyShell() {
            return dailyShell;
        }

        public void setDailyShell(String dailyShell) {
            this.dailyShell = dailyShell;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
