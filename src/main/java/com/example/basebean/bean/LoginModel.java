/*
 * Holds a user's profile, flags and nested medal and level data, filled from JSON by Gson through
 * field names (plus one @SerializedName), and copies itself across Android Parcels. writeToParcel
 * and the Parcel constructor must stay in lockstep: each handles the same fields in the same
 * order, with booleans stored as one byte. Only the fields named in those two methods survive a
 * parcel copy. organizeUserType, level, jyInviteInfo and shareAnchorUid are not written, so a
 * rebuilt instance has them null or 0. MedalsBean is parceled nested inside its owner, while
 * LevelBean has no Parcelable support.
 */
package com.example.basebean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginModel implements Parcelable {

    /**
     * Starts true, but the Parcel constructor overwrites it with the stored byte, so a parcel copy
     * keeps whatever value the source had.
     */
    private boolean isNewAnchorTJ = true;
    /**
     * Android looks up this static CREATOR field to rebuild LoginModel objects. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates a null-filled
     * array of the requested size.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
    private OrganizeUserTypeBean organizeUserType;
    public OrganizeUserTypeBean getOrganizeUserType() {
        return organizeUserType;
    }
    public void setOrganizeUserType(OrganizeUserTypeBean organizeUserType) {
        this.organizeUserType = organizeUserType;
    }

    public boolean isNewAnchorTJ() {
        return isNewAnchorTJ;
    }

    public int getShareAnchorUid() {
        return shareAnchorUid;
    }

    public void setShareAnchorUid(int shareAnchorUid) {
        this.shareAnchorUid = shareAnchorUid;
    }

    public void setNewAnchorTJ(boolean newAnchorTJ) {
        isNewAnchorTJ = newAnchorTJ;
    }

    public boolean isOpenAdolescent() {
        return isOpenAdolescent;
    }

    public void setOpenAdolescent(boolean openAdolescent) {
        isOpenAdolescent = openAdolescent;
    }

    /**
     * The only public field. It is parceled first as an int, so it must stay the first read in the
     * Parcel constructor.
     */
    public int uid;
    private String nickname;
    private String avatar;
    private String sex;
    private String age;
    private String cellphone;
    private boolean auth;
    private String sig;
    private boolean xAnchor;
    private String token;
    private boolean ismanager;
    private String utype;
    private MedalsBean medals;
    /**
     * Maps the JSON key "new" onto newX, since new is a Java keyword and cannot be a field name.
     */
    @SerializedName("new")
    private boolean newX;
    private boolean isluckydraw;
    private boolean isrecharge;
    private String room_show_newshell;
    private LevelBean level;
    private boolean isOpenAdolescent;//是否开启青少年提醒

    private JyInviteInfo jyInviteInfo; //判断是否是嘉宾

    private int shareAnchorUid; //分享主播id


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read without the matching write shifts every later value, so a string could be read where
     * a byte or int was written.
     */
    protected LoginModel(Parcel in) {
        uid = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        sex = in.readString();
        age = in.readString();
        cellphone = in.readString();
        // Booleans travel as a single byte. Any non-zero byte reads back as true, matching the 1
        // or 0 written by writeToParcel.
        auth = in.readByte() != 0;
        sig = in.readString();
        xAnchor = in.readByte() != 0;
        token = in.readString();
        ismanager = in.readByte() != 0;
        utype = in.readString();
        // Passes MedalsBean's class loader so readParcelable can resolve the nested class named in
        // the stream. A null medals written by writeParcelable comes back as null.
        medals = in.readParcelable(MedalsBean.class.getClassLoader());
        newX = in.readByte() != 0;
        isluckydraw = in.readByte() != 0;
        isrecharge = in.readByte() != 0;
        // isNewAnchorTJ and isOpenAdolescent sit between isrecharge and room_show_newshell in both
        // parcel methods; keep that position when editing either one.
        isNewAnchorTJ = in.readByte() != 0;
        isOpenAdolescent = in.readByte() != 0;
        room_show_newshell = in.readString();
    }


    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }


    public boolean isXAnchor() {
        return xAnchor;
    }

    public void setXAnchor(boolean xAnchor) {
        this.xAnchor = xAnchor;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public boolean isNewX() {
        return newX;
    }

    public void setNewX(boolean newX) {
        this.newX = newX;
    }

    public boolean isIsluckydraw() {
        return isluckydraw;
    }

    public void setIsluckydraw(boolean isluckydraw) {
        this.isluckydraw = isluckydraw;
    }

    public boolean isIsrecharge() {
        return isrecharge;
    }

    public void setIsrecharge(boolean isrecharge) {
        this.isrecharge = isrecharge;
    }

    public String getRoom_show_newshell() {
        return room_show_newshell;
    }

    public void setRoom_show_newshell(String room_show_newshell) {
        this.room_show_newshell = room_show_newshell;
    }


    public JyInviteInfo getJyInviteInfo() {
        return jyInviteInfo;
    }

    public void setJyInviteInfo(JyInviteInfo jyInviteInfo) {
        this.jyInviteInfo = jyInviteInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(uid);
        parcel.writeString(nickname);
        parcel.writeString(avatar);
        parcel.writeString(sex);
        parcel.writeString(age);
        parcel.writeString(cellphone);
        parcel.writeByte((byte) (auth ? 1 : 0));
        parcel.writeString(sig);
        parcel.writeByte((byte) (xAnchor ? 1 : 0));
        parcel.writeString(token);
        parcel.writeByte((byte) (ismanager ? 1 : 0));
        parcel.writeString(utype);
        // writeParcelable records the class name before the content, which readParcelable needs in
        // order to pick MedalsBean.CREATOR.
        parcel.writeParcelable(medals, i);
        parcel.writeByte((byte) (newX ? 1 : 0));
        parcel.writeByte((byte) (isluckydraw ? 1 : 0));
        parcel.writeByte((byte) (isrecharge ? 1 : 0));
        parcel.writeByte((byte) (isNewAnchorTJ ? 1 : 0));
        parcel.writeByte((byte) (isOpenAdolescent ? 1 : 0));
        parcel.writeString(room_show_newshell);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Medal display data nested in LoginModel. It is parceled as its own unit, and its only
     * constructor reads from a Parcel.
     */
    public static class MedalsBean implements Parcelable {
        public static final Creator<MedalsBean> CREATOR = new Creator<MedalsBean>() {
            @Override
            public MedalsBean createFromParcel(Parcel in) {
                return new MedalsBean(in);
            }

            @Override
            public MedalsBean[] newArray(int size) {
                return new MedalsBean[size];
            }
        };
        /**
         * cj_medals:true,//是否抽奖勋章
         * watch:1,//是否在展柜(0未提交，1是提交、2已审核通过、3审核不通过)
         * has_grabs:false,//true:有抽奖动画
         */

        private String onuse;
        private String img;
        private String onimg;
        private boolean cjMedals;
        private int watch;
        private boolean hasGrabs;

        /**
         * Read order is onuse, img, onimg, the cjMedals byte, the watch int, then the hasGrabs
         * byte; it must match writeToParcel below.
         */
        protected MedalsBean(Parcel in) {
            onuse = in.readString();
            img = in.readString();
            onimg = in.readString();
            cjMedals = in.readByte() != 0;
            watch = in.readInt();
            hasGrabs = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(onuse);
            dest.writeString(img);
            dest.writeString(onimg);
            dest.writeByte((byte) (cjMedals ? 1 : 0));
            dest.writeInt(watch);
            dest.writeByte((byte) (hasGrabs ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getOnuse() {
            return onuse;
        }

        public void setOnuse(String onuse) {
            this.onuse = onuse;
        }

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

        public boolean isCjMedals() {
            return cjMedals;
        }

        public void setCjMedals(boolean cjMedals) {
            this.cjMedals = cjMedals;
        }

        public int getWatch() {
            return watch;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }

        public boolean isHasGrabs() {
            return hasGrabs;
        }

        public void setHasGrabs(boolean hasGrabs) {
            this.hasGrabs = hasGrabs;
        }
    }


    /// 等级信息
    public static class LevelBean {
        /**
         * LevelBean is filled only by setters or JSON mapping, and it has no Parcelable support,
         * so writeParcelable cannot carry it.
         */
        private int lev;
        private int nextexp;

        /**
         * exp is a long while nextexp is an int, so any comparison between them widens nextexp to
         * long.
         */
        private long exp;

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getNextexp() {
            return nextexp;
        }

        public void setNextexp(int nextexp) {
            this.nextexp = nextexp;
        }

        public long getExp() {
            return exp;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }


    }
}
