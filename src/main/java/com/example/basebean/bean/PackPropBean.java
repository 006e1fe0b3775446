/*
 * Collects what the server returns after a backpack item is used: the gift that came out, the
 * purchase result, one magic-box prize or a list of prizes, the remaining box and key counts, and
 * a protection-card expiry. Any field the response lacks stays null or zero. Of the nested types,
 * only MagicBoxAward is Parcelable, with a mirrored read and write of prop then icon. GrabInfo and
 * MagicAwardBean are plain holders with string fields.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 使用背包道具的结果
 */
public class PackPropBean {
    /**
     * Null unless the used item yields a gift; read it only after a null check.
     */
    private GrabInfo grab_info;
    private RucksackBuyGrabResult grab_resp;
    private MagicBoxAward magic_box_award;
    /**
     * 剩余魔法盒数
     */
    private int magic_box_remain;
    /**
     * 剩余钥匙数
     */
    private int magic_key_remain;
    /**
     * 本次开出的奖品
     */
    private List<MagicAwardBean> magic_box_award_list;

    /**
     * Returns 0 both when no boxes remain and when the count was absent, because int fields
     * default to 0, so the two cases cannot be told apart here.
     */
    public int getMagic_box_remain() {
        return magic_box_remain;
    }

    public void setMagic_box_remain(int magic_box_remain) {
        this.magic_box_remain = magic_box_remain;
    }

    /**
     * Like the box count, a missing value reads as 0.
     */
    public int getMagic_key_remain() {
        return magic_key_remain;
    }

    public void setMagic_key_remain(int magic_key_remain) {
        this.magic_key_remain = magic_key_remain;
    }

    /**
     * Returns the stored list itself without copying, possibly null. Each entry gives icon, prop
     * and num as strings.
     */
    public List<MagicAwardBean> getMagic_box_award_list() {
        return magic_box_award_list;
    }

    public void setMagic_box_award_list(List<MagicAwardBean> magic_box_award_list) {
        this.magic_box_award_list = magic_box_award_list;
    }
    /**
     * 使用平安卡后的到期时间
     */
    private String safty_expire_time;

    /**
     * Kept as the raw string received; its format is not checked here.
     */
    public String getSafty_expire_time() {
        return safty_expire_time;
    }

    public void setSafty_expire_time(String safty_expire_time) {
        this.safty_expire_time = safty_expire_time;
    }

    public GrabInfo getGrab_info() {
        return grab_info;
    }

    public void setGrab_info(GrabInfo grab_info) {
        this.grab_info = grab_info;
    }

    public RucksackBuyGrabResult getGrab_resp() {
        return grab_resp;
    }

    public void setGrab_resp(RucksackBuyGrabResult grab_resp) {
        this.grab_resp = grab_resp;
    }

    public MagicBoxAward getMagic_box_award() {
        return magic_box_award;
    }

    public void setMagic_box_award(MagicBoxAward magic_box_award) {
        this.magic_box_award = magic_box_award;
    }

    /**
     * 开出的礼物
     */
    public static class GrabInfo {
        /**
         * Every GrabInfo field is a string, including grab_price and is_luck, so numeric or flag
         * use needs a null check and parsing; for example, "100" must be turned into 100 before
         * comparing prices.
         */
        private String grab_id;
        private String grab_name;
        private String category;
        private String is_luck;
        private String cid;
        private String img;
        private String svga;
        private String animation;
        private String grab_price;
        private String selceteNum;
        private String camp;

        public String getGrab_id() {
            return grab_id;
        }

        public void setGrab_id(String grab_id) {
            this.grab_id = grab_id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getIs_luck() {
            return is_luck;
        }

        public void setIs_luck(String is_luck) {
            this.is_luck = is_luck;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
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

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getSelceteNum() {
            return selceteNum;
        }

        public void setSelceteNum(String selceteNum) {
            this.selceteNum = selceteNum;
        }

        public String getCamp() {
            return camp;
        }

        public void setCamp(String camp) {
            this.camp = camp;
        }
    }

    /**
     * 魔法盒奖品
     */
    public static class MagicAwardBean {
        /**
         * num is a string too; parse it before adding counts, for example "3" to 3.
         */
        private String icon;
        private String prop;
        private String num;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * 魔法盒开出的奖品
     */
    public static class MagicBoxAward implements Parcelable {
        /**
         * prop and icon are the only state, and the parcel methods write and read them in that
         * order.
         */
        private String prop;
        private String icon;

        public MagicBoxAward() {
        }

        /**
         * Reads prop before icon to match writeToParcel; swapping either side would exchange the
         * two values.
         */
        protected MagicBoxAward(Parcel in) {
            prop = in.readString();
            icon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prop);
            dest.writeString(icon);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptor is carried.
            return 0;
        }

        /**
         * The required public static CREATOR rebuilds the object through the protected Parcel
         * constructor; newArray only allocates null slots.
         */
        public static final Creator<MagicBoxAward> CREATOR = new Creator<MagicBoxAward>() {
            @Override
            public MagicBoxAward createFromParcel(Parcel in) {
                return new MagicBoxAward(in);
            }

            @Override
            public MagicBoxAward[] newArray(int size) {
                return new MagicBoxAward[size];
            }
        };

        public String getProp() {
            return prop;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
