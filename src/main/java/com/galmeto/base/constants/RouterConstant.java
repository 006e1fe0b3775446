/*
 * Groups string constants by feature in static nested classes. Most classes build path strings by
 * prefixing a root segment, and many also hold plain keys such as "groupId" that carry no slash.
 * Nothing is computed at run time: every value is a constant expression, so the Java compiler
 * copies the text into each class that reads it. After editing a value, rebuild every module that
 * refers to it, or the old copies stay in use. Code that sends a path or key and code that
 * receives it must use the same constant, because the strings are matched exactly.
 */
package com.galmeto.base.constants;

public class RouterConstant {

    /**
     * Both paths share the "/xiaoxiehou" root, so xiaoxiehouhome resolves to
     * "/xiaoxiehou/main/liveList", a three-segment path rather than the two-segment form most
     * other classes use.
     */
    public static class XiaoXieHou {
        private static final String rootPath = "/xiaoxiehou";
        public static final String xiaoxiehouhome = rootPath + "/main/liveList";
        public static final String xiaoxiehouuserpage = rootPath + "/user/userhomepage";
    }

    /**
     * GiftAminViewFragment and outRoomGiftDialog sit under "/giftview". GiftTSData does not use
     * rootPath and is the literal concatenation "/GiftTSData/GiftTSData".
     */
    public static class Gift {
        private static final String rootPath = "/giftview";
        public static final String GiftAminViewFragment = rootPath + "/GiftAminViewFragment";
        public static final String GiftTSData = "/GiftTSData" + "/GiftTSData";
        public static final String outRoomGiftDialog = rootPath + "/outRoomGiftDialog";
    }

    /**
     * The private rootPath is also read by the nested Detail and Send classes, which Java allows
     * because they are members of this class. Editing it moves Dialog, Detail.Path and Send.Path
     * together.
     */
    public static class RedEnvelopes {
        private static final String rootPath = "/redenvelopes";
        public static final String Dialog = rootPath + "/open";//拆红包

        /**
         * Pairs the "/redenvelopes/detail" path with the two argument keys its sender and receiver
         * share. The key values are plain names, not paths.
         */
        public static class Detail {
            public static final String Path = rootPath + "/detail";
            //获取红包id key
            public static final String KEY_GroupId = "groupId";
            public static final String KEY_GroupRedId = "groupRedId";
        }

        /**
         * Send.Path is "/redenvelopes/send". The two keys beside it are bare names and carry no
         * "/redenvelopes" prefix.
         */
        public static class Send {
            public static final String Path = rootPath + "/send";
            //红包配置
            public static final String KEY_CONFIG = "EnvelopesConfig";
            //发送返回结果
            public static final String KEY_RESULT = "RedEnvelopesSendResult";
        }
    }

    /**
     * Both paths keep the capitalised root, e.g. DynamicImg = "/Dynamic/DynamicImg". Path text is
     * case-sensitive, so "/dynamic" would be a different string.
     */
    public static class Dynamic {
        private static final String rootPath = "/Dynamic";
        public static final String DynamicImg = rootPath + "/DynamicImg";
        public static final String DynamicVideo = rootPath + "/DynamicVideo";


    }

    /**
     * Holds three paths under "/ImgList" plus two keys. ImgList resolves to "/ImgList/photoList"
     * and PhotoList to "/ImgList/albumPhotoList", so constant names and last segments differ.
     * KEY_IMGS and KEY_POSITION carry no prefix.
     */
    public static class ImgWatch {
        private static final String rootPath = "/ImgList";
        public static final String ImgList = rootPath + "/photoList";
        public static final String PhotoList = rootPath + "/albumPhotoList";
        public static final String albumActivity = rootPath + "/albumActivity";
        public static final String KEY_IMGS = "img_lists";
        public static final String KEY_POSITION = "position";
    }

    /**
     * KEY_POSITION here has the same value "position" as ImgWatch.KEY_POSITION, so a value stored
     * under either constant is read back by the other. KEY_VIDEO ("video_lists") differs from
     * KEY_IMGS ("img_lists").
     */
    public static class VideoWatch {
        private static final String rootPath = "/VideoWatch";
        public static final String VideoList = rootPath + "/VideoList";
        public static final String SmallVideoList = rootPath + "/SmallVideoList";
        public static final String KEY_VIDEO = "video_lists";
        public static final String KEY_POSITION = "position";
    }

    /**
     * KEY_GUIDE_SOURCE_ID is a bare key with the value "source_id" and no "/server" prefix.
     */
    public static class Server {
        private static final String rootPath = "/server";

        public static final String KEY_GUIDE_SOURCE_ID = "source_id";//指引源id
    }

    /**
     * All three Web values are bare keys without the "/web" prefix. KEY_WEB_LOGIN_MODEL follows
     * the same lowercase "key_web_" form as KEY_WEB_USER_INFO.
     */
    public static class Web {
        private static final String rootPath = "/web";

        public static final String KEY_WEB_MODEL = "web_url_model";//网页url模型
        public static final String KEY_WEB_USER_INFO = "key_web_userinfo";//网页带入用户信息
        public static final String KEY_WEB_LOGIN_MODEL = "key_web_login_model";
    }

    public static class FansGroup {
        /**
         * Unlike the other classes, rootPath here is public, so code elsewhere can read "/fan"
         * directly.
         */
        public static final String rootPath = "/fan";
        /**
         * Despite the KEY_ prefix, KEY_WEB_MANAGER and KEY_WEB_MODEL are paths, "/fan/manager" and
         * "/fan/fanGroup". Only AUIDD is a bare value, "auidd".
         */
        public static final String KEY_WEB_MANAGER = rootPath + "/manager";
        public static final String KEY_WEB_MODEL = rootPath + "/fanGroup";
        public static final String AUIDD = "auidd";
    }

    /**
     * Holds chat-related paths, e.g. PrivateChat = "/message/private_chat" and GroupChat =
     * "/message/group_chat". Each path must match exactly, so refer to the constant rather than
     * retyping its text.
     */
    public static class Message {
        private static final String rootPath = "/message";
        public static final String Conversation = rootPath + "/conversation";//会话界面
        //聊天界面
        public static final String PrivateChat = rootPath + "/private_chat";//个人 单聊
        public static final String GroupChat = rootPath + "/group_chat";//群组 群聊
        //个人界面
        public static final String Official = rootPath + "/official";//系统
        public static final String FanOfficial = rootPath + "/fanoOficial";//车聊官方会话
        public static final String GuildApply = rootPath + "/guild_apply";//公会申请

        //个人聊天传参
        public static final String KEY_Peer = "conv_peer";
        /**
         * KEY_Peer and KEY_ConvType hold "conv_peer" and "conv_type". AUIDNAME and EEEAUID are
         * likewise bare keys, "auidname" and "auid", with no "/message" prefix.
         */
        public static final String KEY_ConvType = "conv_type";
        public static final String AUIDNAME="auidname";
        public static final String EEEAUID="auid";

    }

    /**
     * Ten paths under "/guild", each the root plus the constant's own name as the last segment,
     * e.g. GuildManage = "/guild/GuildManage". The three Organize entries share the same root.
     */
    public static class Guild {
        private static final String rootPath = "/guild";

        public static final String GuildManage = rootPath + "/GuildManage";
        public static final String GuildManagersList = rootPath + "/GuildManagersList";
        public static final String GuildDetails = rootPath + "/GuildDetails";
        public static final String GuildMembersMore = rootPath + "/GuildMembersMore";
        public static final String GuildInfo = rootPath + "/GuildInfo";
        public static final String CreateOrEditGuild = rootPath + "/CreateOrEditGuild";
        public static final String ApplyGuildList = rootPath + "/ApplyGuildList";
        public static final String OrganizeDetailsActivity = rootPath + "/OrganizeDetailsActivity";
        public static final String OrganizeMemberActivity = rootPath + "/OrganizeMemberActivity";
        public static final String OrganizeSearchActivity = rootPath + "/OrganizeSearchActivity";


    }

    /**
     * ViewerLiveRoom and LIVE_STATE are paths under "/liveroom". ROOM_LIST has no root and equals
     * the bare text "ROOM_LIST".
     */
    public static class Room {
        private static final String rootPath = "/liveroom";
        public static final String ViewerLiveRoom = rootPath + "/ViewerLiveRoomActivity";
        public static final String ROOM_LIST = "ROOM_LIST";
        public static final String LIVE_STATE = rootPath + "/LIVE_STATE";
    }

    /**
     * The largest group, all under "/userCenter". Three management entries add a middle segment,
     * e.g. setManager = "/userCenter/manage/setManager", while the rest have one segment after the
     * root. Several names differ from their last segment, such as fansRankActivity ending in
     * "/MyFansRankActivity" and joinFamily in "/MyFamily".
     */
    public static class User {
        private static final String rootPath = "/userCenter";
        public static final String modifyPwd = rootPath + "/modifyPwd";
        public static final String modifyPwdByPhone = rootPath + "/modifyPwdByPhone";
        public static final String feedBack = rootPath + "/feedBack";
        public static final String setManager = rootPath + "/manage/setManager";
        public static final String setDumbeManage = rootPath + "/manage/dumbManager";
        public static final String setBlacklistManage = rootPath + "/manage/blacklistManager";
        public static final String aboutMe = rootPath + "/aboutMe";
        public static final String setting = rootPath + "/setting";
        public static final String identityAuth = rootPath + "/identityAuth";
        public static final String fansRankActivity = rootPath + "/MyFansRankActivity";
        public static final String myWallet = rootPath + "/myWallet";
        public static final String CoinChargeActivity = rootPath + "/CoinChargeActivity";
        public static final String blackList = rootPath + "/BlackListActivity";
        public static final String userHome = rootPath + "/userHome";
        public static final String deleteAccount = rootPath + "/deleteAccount";
        public static final String roomManager = rootPath + "/roomManbeauty_thumbger";
        public static final String joinFamily = rootPath + "/MyFamily";
        public static final String AccountSafeActivity = rootPath + "/AccountSafeActivity";
        public static final String bindPhone = rootPath + "/bindPhone";
        public static final String bindPhoneNew = rootPath + "/bindPhoneNew";
        public static final String AccountSwitchActivity = rootPath + "/AccountSwitchActivity";
        public static final String WxChatBindDialog = rootPath + "/WxChatBindDialog";
        public static final String userLevel = rootPath + "/userLevel";


        public static final String FansFollow=rootPath+"/FansFollow";
        public static final String vipNoble = rootPath + "/VipNobleActivity";
        public static final String nobVip = rootPath + "/nobVip";
        public static final String myAchievement = rootPath + "/myAchievement";
        public static final String WealthBoxMainActivity = rootPath + "/WealthBoxMainActivity";
        public static final String WealthBoxPasswordActivity = rootPath + "/WealthBoxPasswordActivity";
        public static final String WealthBoxPasswordAgainActivity = rootPath + "/WealthBoxPasswordAgainActivity";
        public static final String WealthModifyPwdActivity = rootPath + "/WealthModifyPwdActivity";
    }

    /**
     * Emoji.Emoji resolves to "/emoji/emoji". The nested class and its constant share a name, so
     * qualify it as RouterConstant.Emoji.Emoji.
     */
    public static class Emoji {
        private static final String rootPath = "/emoji";
        public static final String Emoji = rootPath + "/emoji";
    }

    public static class Search {
        private static final String rootPath = "/search";
    }

    /**
     * Login paths under "/login" mix cases in their last segment, e.g. LOGIN = "/login/login" but
     * LOGIN_BY_CODE = "/login/LOGIN_BY_CODE". Copy the constant rather than guessing its text.
     */
    public static class Login {
        private static final String rootPath = "/login";
        public static final String LOGIN = rootPath + "/login";
        public static final String LOGIN_BY_PHONE = rootPath + "/loginbyphone";
        public static final String USER_AGREEMENT = rootPath + "/UserAgreement";
        public static final String USER_PRIVATE = rootPath + "/USER_PRIVATE";
        public static final String LOGIN_BY_CODE = rootPath + "/LOGIN_BY_CODE";
        public static final String REGISTER_ACTIVITY = rootPath + "/RegisterActivity";
    }

    /**
     * Seven paths under "/Moment", each the root plus the constant's own name, e.g.
     * "/Moment/TopicActivity".
     */
    public static class Moment {
        private static final String rootPath = "/Moment";
        public static final String TopicActivity = rootPath + "/TopicActivity";
        public static final String TopicDetailsActivity = rootPath + "/TopicDetailsActivity";
        public static final String MomentDetailsActivity = rootPath + "/MomentDetailsActivity";
        public static final String PublishUpdataActivity = rootPath + "/PublishUpdataActivity";
        public static final String MomentMsgActivity = rootPath + "/MomentMsgActivity";
        public static final String MomentSingleActivity = rootPath + "/MomentSingleActivity";
        public static final String MomentVideoSingleActivity = rootPath + "/MomentVideoSingleActivity";
    }

    /**
     * Each path is "/Youth/" plus the constant name, e.g. "/Youth/YouthModeActivity". This
     * includes the mixed-case YouthSetpasswordAgainActivity.
     */
    public static class Youth {
        private static final String rootPath = "/Youth";
        public static final String YouthModeActivity = rootPath + "/YouthModeActivity";
        public static final String YouthStartActivity = rootPath + "/YouthStartActivity";
        public static final String CloseYouthActivity = rootPath + "/CloseYouthActivity";

        public static final String YouthSetPasswordOneActivity = rootPath + "/YouthSetPasswordOneActivity";
        public static final String YouthSetpasswordAgainActivity = rootPath + "/YouthSetpasswordAgainActivity";
        public static final String YouthForgetPsdActivity = rootPath + "/YouthForgetPsdActivity";
    }

    /**
     * Paths under "/main". Several names differ from their segment, e.g. MAIN = "/main/main",
     * JsonParser = "/main/jsonParse" and FU_LI_ACTIVE = "/main/ActiveActivity".
     */
    public static class Main {
        private static final String rootPath = "/main";
        public static final String MAIN = rootPath + "/main";
        public static final String SPLASH = rootPath + "/SplashActivity";
        public static final String RANK_LIST = rootPath + "/RankListActivity";

        public static final String ALBUMACTIVITY = rootPath + "/AlbumActivity";
        public static final String USERMOMENTACTIVITY = rootPath + "/USERMOMENTACTIVITY";

        public static final String USERINFOACTIVITY = rootPath + "/USERINFOACTIVITY";
        public static final String NearbyActivity = rootPath + "/NearbyActivity";
        public static final String Test = rootPath + "/Test";
        public static final String VerityInputActivity = rootPath + "/VerityInputActivity";

        public static final String PasswordActivity = rootPath + "/PasswordActivity";
        public static final String MangerActivity = rootPath + "/MangerActivity";
        public static final String PublishSubActivity = rootPath + "/PublishSubActivity";
        public static final String GROUPDETAILACTIVITY = rootPath + "/GroupDetailActivity";
        public static final String MOMENTDETAILACTIVITY = rootPath + "/MomentDetailActivity";
        public static final String PublishSubVideoActivity = rootPath + "/PublishSubVideoActivity";
        public static final String AddDataActivity = rootPath + "/AddDataActivity";
        public static final String JsonParser = rootPath + "/jsonParse";
        public static final String VipActivity = rootPath + "/VipActivity";

        public static final String ReportActivity = rootPath + "/ReportActivity";
        public static final String ReportListActivity = rootPath + "/ReportListActivity";
        public static final String VisitActivity = rootPath + "/VisitActivity";
        public static final String BlackSubActivity = rootPath + "/BlackSubActivity";

        public static final String SubUserEditActivity = rootPath + "/SubUserEditActivity";

        public static final String FU_LI_ACTIVE = rootPath + "/ActiveActivity";
    }

}
