/*
 * Holds one user's home-page profile as plain mutable fields with getters and setters, plus nested
 * static classes for the moment list, investor avatars, the vip and medal strings, organization
 * info and the start card. No method computes or checks anything. Setters store their argument as
 * given, and getters return the stored value or reference. Lists and nested objects are therefore
 * shared with whoever set them. Most String and object fields start null, so readers must be ready
 * for null on any of them until the model has been filled.
 */
package com.example.basebean.bean;

import java.util.List;

public class UserHomePageModel {

    private int uid;
    private String rename;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * The explicit 0 matches Java's int default, so an unset level reads 0 either way; setLevel
     * stores any int, negatives included.
     */
    private int level = 0;
    private String cordtimes;
    private String sign;
    /**
     * age, fans, concern, coin, shell, popularity and consume are all typed String, so any
     * arithmetic or comparison on them needs parsing, which fails on null or non-numeric text.
     */
    private String age;
    private String fans;
    private String concern;
    private String coin;
    private String shell;
    private boolean myconcern;
    private String popularity;
    private String consume;
    private String xanchor;
    //vip
    private String vip_level;
    /**
     * The accessors are isIsLive and setIsLive, so JavaBeans introspection names this property
     * isLive, the same as the field; isNoLogin below differs, since its accessors drop the prefix.
     */
    private boolean isLive;
    private String today_activity;
    private String all_activity;
    private String online_status;
    private String constellation;
    private boolean is_check;
    private boolean is_good_number;
    private boolean isMember;
    private boolean isAnchor;
    private boolean is_organize_auth;
    private boolean is_agent;
    private String voice;
    /**
     * The explicit 0 equals the int default, so an unset voice_time reads 0 either way.
     */
    private int voice_time=0;
    /**
     * familyname and familyLevel start as empty strings, so their getters return non-null until a
     * setter passes null; the other String fields here start null.
     */
    private String familyname = "";
    private String familyLevel = "";
    private int voice_check;
    /**
     * startCardInfo stays null until setStartCardInfo is called, so readers of getStartCardInfo
     * must handle null before reading cardType.
     */
    private StartCardInfo startCardInfo;
    //0,1,2
    private int showfollowbtn;

    private OrganizeInfoBean organizeInfo;

    private List<InvesterBean> invester;

    /**
     * An int flag rather than a boolean; any int is stored unchanged, so callers test the number
     * themselves.
     */
    private int isBlackDiamond;

    private String wzAnchorFamilyName;

    //是否未登录；已做处理。正常情况都是登录状态
    private boolean isNoLogin;

    private MomentBean moment;

    /**
     * Declared with a wildcard element type, so elements can only be read as Object and each one
     * must be checked or cast by the reader; setLiveRecord accepts a list of any element type.
     */
    private List<?> liveRecord;

    private OnimgBean onimg;

    private LiveModel onLiving;

    /**
     * photo_num and video_num are set on their own and never derived from the photo and video
     * lists, so a count and its list's size can disagree.
     */
    private int photo_num;

    private int video_num;

    private List<PhotoOrVideoBeen> photo;

    private List<PhotoOrVideoBeen> video;

    /**
     * The accessor pair isNoLogin/setNoLogin gives the JavaBeans property name noLogin while the
     * field is isNoLogin, so code that maps by field name and code that maps by accessor see
     * different names.
     */
    public boolean isNoLogin() {
        return isNoLogin;
    }

    public void setNoLogin(boolean noLogin) {
        isNoLogin = noLogin;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public int getIsBlackDiamond() {
        return isBlackDiamond;
    }

    public void setIsBlackDiamond(int isBlackDiamond) {
        this.isBlackDiamond = isBlackDiamond;
    }

    public int getShowfollowbtn() {
        return showfollowbtn;
    }

    public void setShowfollowbtn(int showfollowbtn) {
        this.showfollowbtn = showfollowbtn;
    }

    public String getWzAnchorFamilyName() {
        return wzAnchorFamilyName;
    }

    public void setWzAnchorFamilyName(String wzAnchorFamilyName) {
        this.wzAnchorFamilyName = wzAnchorFamilyName;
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

    public int getVoice_check() {
        return voice_check;
    }

    public void setVoice_check(int voice_check) {
        this.voice_check = voice_check;
    }

    public String getFamilyLevel() {
        return familyLevel;
    }

    public void setFamilyLevel(String familyLevel) {
        this.familyLevel = familyLevel;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCordtimes() {
        return cordtimes;
    }

    public void setCordtimes(String cordtimes) {
        this.cordtimes = cordtimes;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getConcern() {
        return concern;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getShell() {
        return shell;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    public boolean isMyconcern() {
        return myconcern;
    }

    /**
     * Reads the same field as isMyconcern, so both accessor styles always agree; removing either
     * breaks callers that use that name.
     */
    public boolean getMyconcern() {
        return myconcern;
    }

    public void setMyconcern(boolean myconcern) {
        this.myconcern = myconcern;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getToday_activity() {
        return today_activity;
    }

    public void setToday_activity(String today_activity) {
        this.today_activity = today_activity;
    }

    public String getAll_activity() {
        return all_activity;
    }

    public void setAll_activity(String all_activity) {
        this.all_activity = all_activity;
    }


    public String getOnline_status() {
        return online_status;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isIsMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public OrganizeInfoBean getOrganizeInfo() {
        return organizeInfo;
    }

    public void setOrganizeInfo(OrganizeInfoBean organizeInfo) {
        this.organizeInfo = organizeInfo;
    }

    public boolean isIs_organize_auth() {
        return is_organize_auth;
    }

    public void setIs_organize_auth(boolean is_organize_auth) {
        this.is_organize_auth = is_organize_auth;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public LiveModel getOnLiving() {
        return onLiving;
    }

    public void setOnLiving(LiveModel onLiving) {
        this.onLiving = onLiving;
    }

    public OnimgBean getOnimg() {
        return onimg;
    }

    public void setOnimg(OnimgBean onimg) {
        this.onimg = onimg;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public boolean isIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public List<?> getLiveRecord() {
        return liveRecord;
    }

    public void setLiveRecord(List<?> liveRecord) {
        this.liveRecord = liveRecord;
    }

    public List<InvesterBean> getInvester() {
        return invester;
    }

    public void setInvester(List<InvesterBean> invester) {
        this.invester = invester;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model; the
     * same holds for the other list getters.
     */
    public List<PhotoOrVideoBeen> getPhoto() {
        return photo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * here.
     */
    public void setPhoto(List<PhotoOrVideoBeen> photo) {
        this.photo = photo;
    }

    public List<PhotoOrVideoBeen> getVideo() {
        return video;
    }

    public void setVideo(List<PhotoOrVideoBeen> video) {
        this.video = video;
    }

    /**
     * count is set on its own and is not tied to list.size(), and list stays null until setList is
     * called, so readers should not assume either matches the other.
     */
    public static class MomentBean {

        private int count;

        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String, uid and size included, so numeric use needs parsing; this uid
         * is a String while the outer model's uid is an int.
         */
        public static class ListBean {

            private String id;
            private String uid;
            private String path;
            private String status;
            private String mine_type;
            private String size;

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

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMine_type() {
                return mine_type;
            }

            public void setMine_type(String mine_type) {
                this.mine_type = mine_type;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }

    /**
     * Each entry carries only an avatar string, which reads null until set.
     */
    public static class InvesterBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

    }

    /**
     * Groups the vip, medals and onMedalImg strings; none has a default, so each reads null until
     * its setter runs.
     */
    public static class OnimgBean {

        private String vip;
        private String medals;
        private String onMedalImg;

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getMedals() {
            return medals;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public String getOnMedalImg() {
            return onMedalImg;
        }

        public void setOnMedalImg(String onMedalImg) {
            this.onMedalImg = onMedalImg;
        }

    }

    /**
     * Its level is a String, unlike the outer model's int level, so the two need conversion before
     * they can be compared.
     */
    public static class OrganizeInfoBean {

        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * setCardType stores any int, so values beyond the card types listed below pass through
     * unchanged; cardImg reads null until set.
     */
    public static class StartCardInfo{
        // 开通星宿需要的卡类型：0：仅月卡，1：仅年卡，2：月卡和年卡
        private int cardType;
        private String cardImg;

        public String getCardImg() {
            return cardImg;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}
