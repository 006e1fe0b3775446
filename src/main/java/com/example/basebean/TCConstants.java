/*
 * Gathers the program's shared constants in one place. They cover integer codes for
 * instant-messaging commands, link-mic, room and PK protocol messages, and internal handler
 * messages, plus string keys and tags and file directory names. The class has no methods and no
 * instance state. Every member except isShowRedPack is a static final value that callers compare
 * against or use as a key. Java copies compile-time constant fields into each class that reads
 * them, so a changed value here only takes effect once every user is recompiled.
 */
package com.example.basebean;

public class TCConstants {
    /**
     * Three consecutive values, 255, 256 and 257.
     */
    public static final int TIM_GROUP_SYSTEM_CUSTOM_INFO = 0xff;
    public static final int TIM_GROUP_SYSTEM_CUSTOM_QQ = 0x100;
    public static final int TIM_GROUP_SYSTEM_CUSTOM_SINA = 0x101;
    /**
     * This is 0x101 (257, also BASE + 1), the same value as TIM_GROUP_SYSTEM_CUSTOM_SINA and
     * MSG_LOGIN_SUCC, so one Java switch cannot hold two of these as separate case labels.
     */
    public static final int YLBAVIMCMD_Custom_Gift = 0x101;//自定义礼物
    public static final int YLBAVIMCMD_Custom_Bulletscreen = 0x102;
    /**
     * BASE is 256 (0x100, equal to TIM_GROUP_SYSTEM_CUSTOM_QQ), and the IMCMD_ codes built from it
     * below land at 260 through 268; for example, IMCMD_ENTER_LIVE is 256 + 5 = 261.
     */
    public static final int BASE = 256;
    /**
     * The link-mic commands are 10001 request, 10002 accept, 10003 reject, 10004 join notify,
     * 10005 exit notify and 10006 kick, declared out of numeric order. The response types 1 and 2
     * below are a separate small value space.
     */
    public static final int LINKMIC_CMD_ACCEPT = 10002;
    public static final int LINKMIC_CMD_KICK_MEMBER = 10006;
    public static final int LINKMIC_CMD_MEMBER_EXIT_NOTIFY = 10005;
    public static final int LINKMIC_CMD_MEMBER_JOIN_NOTIFY = 10004;
    public static final int LINKMIC_CMD_REJECT = 10003;
    public static final int LINKMIC_CMD_REQUEST = 10001;
    public static final int LINKMIC_RESPONSE_TYPE_ACCEPT = 1;
    public static final int LINKMIC_RESPONSE_TYPE_REJECT = 2;
    public static final boolean TX_ENABLE_LINK_MIC=true;
    /**
     * Short lowercase tags for where a recharge starts, matched by their text, so the string value
     * counts and the field name does not.
     */
    public static final String RECHARGE_fshb = "fshb";
    public static final String RECHARGE_sh = "sh";
    public static final String RECHARGE_xb = "xb";
    public static final String RECHARGE_SC = "sc";
    public static final String RECHARGE_grzx = "grzx";
    public static final String RECHARGE_lwl = "lwl";
    public static final String RECHARGE_gzsj = "gzsj";
    public static final String RECHARGE_rytx = "rytx";
    public static final String RECHARGE_lwlyebz = "lwlyebz";
    public static final String RECHARGE_sg = "sg";
    /**
     * This is the only non-final field: one class-wide flag, true by default, that any code can
     * read or change at run time, and unlike the constants it is not copied into callers.
     */
    public static boolean isShowRedPack = true;
    public static final String RECHARGE_zww = "zww";
    /**
     * A full URI-style string with its own scheme, matched as a whole.
     */
    public static final String EXIT_APP = "yuquan://yubaby/exitApp";
    public static final String NICK_NAME = "NICK_NAME";
    public static final String USER_AVATAR = "USER_AVATAR";
    public static final String LIVER_ID = "LIVER_ID";
    public static final String BACK_GIFT_ID = "BACK_GIFTID";
    public static final String MULTI_CLICK = "MULTI_CLICK";
    public static final String LIVER_ORDER_NUM = "order_num";
    public static final String FIRST_CHARGE_URL = "FIRST_CHARGE_URL";
    public static final String ROOM_TYPE = "ROOM_TYPE";
    public static final String IS_SHOW_BACKPACK = "IS_SHOW_BACKPACK";

    public static final int NO_LOGIN_CACHE = 1265;

    public static final String FromFragmentName = "From_FRAGMENT_NAME";
    public static final String FragmentType = "fragmentType";
    public static final String FragmentData = "fragmentData";
    public static final String GIFT_INIT_TAB = "GIFT_INIT_TAB";
    public static final String GIFT_RECEIVE_ID = "GIFT_RECEIVE_ID";
    public static final String GIFT_GIFT_ID = "GIFT_GIFT_ID";
    public static final String GIFT_DATA = "GIFT_DATA";


    public static final String FragmentSysMsg = "systemMsg";//系统消息
    public static final String FragmentChatlist = "chatlist";//我的关注
    public static final String LOGINDATE = "loginData";
    public static final String CHATROOM_AVROOM_MESSAGE = "chatAvRoomId";
    public static final String MSG_BANNER = "msgBanner";
    public static final String CHATROOM_ENTENMODEL = "entenModel";
    public static final String SELECTBACKPACK = "selectBackpack";
    public static final String GIFTSHOWMEMBERS = "giftShowMembers";
    public static final String CHATROOMList = "roomList";
    public static final String CHATROOM_MESSAGE = "chatRoomMsg";
    public static final String MSG_USER_INFO = "userinfo";
    public static final String IS_LIVER="IS_LIVER";

    /**
     * Login channels are stored as the digit strings "0" to "3", not ints, so they match other
     * text by content rather than as numbers.
     */
    public static final String Login_qq="3";
    public static final String Login_wx="2";
    public static final String Login_sina="1";
    public static final String Login_phone="0";
    /**
     * Handler message codes run from 0x101 (257) to 0x13B (315) with gaps. Several equal IM
     * command values, such as MSG_REFRESH_VIEW 0x105 and IMCMD_ENTER_LIVE 261, so the two groups
     * cannot share one switch.
     */
    public static final int MSG_LOGIN_SUCC = 0x101;
    public static final int MSG_GOTO_LOGIN = 0x102;
    public static final int MSG_GOTO_START = 0x103;
    public static final int MSG_GOTO_MAIN = 0x104;
    public static final int MSG_REFRESH_VIEW = 0x105;
    public static final int MSG_REFRESH_ENTENROOM = 0x10E;
    public static final int MSG_REFRESH_MAMBER = 0x10D;
    public static final int MSG_USERINFO_HEAD = 0x10C;
    public static final int MSG_SEARCH_DATA = 0x109;
    public static final int MSG_SEARCH_ERROR = 0x10A;//搜索错误
    public static final int MSG_SEARCH_LICK =0x10B;//喜欢
    public static final int MSG_PRAISE_FAVOR=0x10F;//点赞
    public static final int MSG_REFRESH_BACKLIST=0x111;//黑名单刷新
    public static final int MSG_REFRESH_REPORT=0x110;//举报刷新
    public static final int MSG_REFRESH_ANIMATION=0x113;//动画。
    public static final int MSG_REFRESH_GIFTVIEW=0x114;//更新礼物
    public static final int MSG_REFRESH_NOWORDS=0x115;//修改禁言
    public static final int MSG_REFRESH_BLACKLIST=0x116;//加入黑名单消息
    public static final int MSG_REFRESH_CHANGER2=0x117;
    public static final int MSG_REFRESH_FOLLOW=0x118;
    public static final int MSG_REFRESH_CANCELFOLLOW=0x119;
    public static final int MSG_REFRESH_VIBRATE=0x11A;//震动
    public static final int MSG_AUTOLOGIN =0x11B;//自动登录
    public static final int MSG_REFRESH_ERROR = 0x11C;
    public static final int MSG_PUSHURL = 0x120;//推流地址
    public static final int MSG_ENDLIVE = 0x121;//结束直播
    public static final int MSG_REFRESH_HOTRANK =0X124;//用户的排名信息
    public static final int MSG_REFRESH_COINS = 0X125;//用户的余额信息


    public static final int MSG_OPEN_LOGIN =0X126;//直接跳转登录。
    public static final int MSG_MYCONCERN_DATA =0x128;//房间数据
    public static final int MSG_SYSTEMMSG_DATA =0x129;//房间数据
    public static final int MSG_CHATLIST_DATA =0x12B;//我的关注
    public static final int MSG_SERVICE_CONTACT_DATA =0x12A;//客服
    public static final int MSG_INTENT_ACTIVITY =0x12C;//跳转

    public static final int MSG_DAILY_TASKS = 0x12D;//任务界面
    public static final int MSG_REFERSH_BANNER = 0x12E;//刷新宣传语的内容。
    public static final int MSG_REFERSH_HINT_TIPSTOAST = 0x12F;//宣传语的内容。
    public static final int MSG_REFERSH_HINT_TIPSTOAST_1 = 0x130;//宣传语的内容。


    public static final int MSG_GROUPMANAGE = 0x131;//群管理
    public static final int MSG_LINKMAC_PUSH_NOTIFY = 0x132;
    public static final int MSG_FIRST_PUSH = 0x133;
    public static final int MSG_RED_PACKET = 0x134;
    public static final int MSG_ENTENROOM = 0x135;
    public static final int MSG_FAMILYLIVER_VIEW = 0x136;


    public static final int MSG_INTENET_CON_INFO = 0x138;//网络请求三次超时
    public static final int NET_WORK_ERROR = 0x137;//网络错误

    public static final int MSG_REFRESH_GIFT = 0x139;//更新数据。
    public static final int MSG_BIND_PHONE = 0x13A;//绑定手机。
    public static final int MSG_SHOW_SIGN = 0x13B;//显示签到

    /**
     * IMCMD_THANK_LIVE stands apart at 20000, far outside the BASE-relative codes.
     */
    public static final int IMCMD_THANK_LIVE = 20000;
    public static final int IMCMD_ENTER_LIVE = BASE + 5;
    public static final int IMCMD_EXIT_LIVE = BASE + 6;
    public static final int IMCMD_PRAISE = BASE + 7;//用户点赞
    public static final int IMCMD_FIRST_LIKE = BASE + 9;//第一次点赞
    public static final int IMCMD_FOLLOW_MSG = BASE + 10;//关注成功通知
    public static final int IMCMD_KICK_MSG = BASE + 11;
    public static final int IMCMD_VIPLEVE = BASE + 12;//VIP等级
    /**
     * BASE + 8 = 264 is declared after BASE + 12 but fills the slot between the praise code (263)
     * and the first-like code (265).
     */
    public static final int IMCMD_DANMU = BASE + 8;//弹幕
    /**
     * This value belongs to the handler-message series, since 0x112 sits between
     * MSG_REFRESH_BACKLIST 0x111 and MSG_REFRESH_ANIMATION 0x113.
     */
    public static final int MSG_REFRESH_CHANGER = 0x112;
    /**
     * 282 and 283 are 0x11A and 0x11B, the same values as MSG_REFRESH_VIBRATE and MSG_AUTOLOGIN.
     */
    public static final int IMCMD_FANS_NOBLE_JOIN = 282;
    public static final int IMCMD_GET_MAGIC_BOX = 283;
    public static final int IMCMD_PAILN_TEXT=BASE+4;
    /**
     * 279 is 0x117, equal to MSG_REFRESH_CHANGER2, and 281 on the next line is 0x119, equal to
     * MSG_REFRESH_CANCELFOLLOW.
     */
    public static final int IMCMD_PRIVATE_CHAT_TEXT = 279;  /**客户端之间通信信息**/
    public static final int IMCMD_PRIVATE_FAN_GROUPENTER = 281;/**小助手发给房间内用户信息**/

    /**
     * 285 and 286 are 0x11D and 0x11E, values that no handler message uses.
     */
    public static final int LINKMIC_RESPONSE_RECCUSS=285;
    public static final int LINKMIC_RESPONSE_FILED=286;

    public static final int MKF_FANINGROUP =60004;//在 粉丝的群
    public static final int MKF_REDPACK_END =60005;

    /**
     * The request codes 0x106 to 0x108 (262 to 264) fill the gap between MSG_REFRESH_VIEW and
     * MSG_SEARCH_DATA, and they also equal IMCMD_EXIT_LIVE, IMCMD_PRAISE and IMCMD_DANMU.
     */
    public static final int SET_ADD_PHOTO_CAMERA = 0X106 ;
    public static final int SET_ADD_PHOTO_ALBUM = 0X107 ;
    public static final int REQUEST_CROP_PICTURE = 0X108;


    //上传文件的配置
    public static final String FILEPATH_ROOT_NAME= "qiyu";//sd卡路径
    /**
     * Each is a single name with no separator, not a full path.
     */
    public static final String FILEPATH_CAMERA_NAME= "camera";//sd卡路径
    public static final String FILEPATH_UPAPK_NAME= "upapk";//sd卡路径
    public static final String FILEPATH_HTTP= "qiyuhttp";//sd卡路径


    //PK的相关协议
    public static final int PK_REQUEST_NEW=90003;//请求pk
    /**
     * The PK codes run from 90003 to 90011, skip 90012 to 90016, then go on from 90017 to 90019.
     */
    public static final int PK_ACCEPT_NEW=90004;//请求pk的回复
    public static final int PK_REJECT_NEW=90005;//请求pk的拒绝
    public static final int PK_START=90006;//开始pk
    public static final int PK_ERROR=90007;//pk出错
    public static final int PK_NORMAL_END=90008;//正常结束
    public static final int PK_PUNISHMENT_END=90009;
    public static final int PK_ERROR_END=90010;
    public static final int PK_PROCESS=90011;
    public static final int PK_ACCEPT_AGAIN_NEW=90017;//再次邀请pk
    public static final int PK_START_AGAIN=90018;//pk再来
    public static final int PK_RANK_FINAL=90019;//最后结果


    //连麦协议
    public static final int ACTIVE_ROOM_INVITE=5100;
    /**
     * Friend-room codes mirror active-room codes, using 53xx in place of 51xx for invite (00),
     * push success (01), leaving the mic (03) and mic error (09). The mic-state codes do not
     * mirror: 5107 against 5306.
     */
    public static final int FRIEND_ROOM_INVITE=5300;
    public static final int ACTIVE_ROOM_PUSH_SUCC=5101;
    public static final int FRIEND_ROOM_PUSH_SUCC=5301;

    public static final int ACTIVE_ROOM_MIC_ERROR=5109;//stop_timer the_user_not_online
    public static final int ACTIVE_ROOM_MIC_STATE=5107;//mic_state
    public static final int ACTIVE_ROOM_TALK_LIST_STATE=5106;//推流列表。

    public static final int ACTIVE_ROOM_TALK_LIST_CHANGE=5108;//推流列表。
    public static final int ACTIVE_ROOM_TALK_CAMERA_STATE=5111;
    public static final int ACTIVE_ROOM_DOWN_LINK_MIC=5103;
    public static final int FRIEND_ROOM_DOWN_LINK_MIC=5303;
    public static final int FRIEND_ROOM_MIC_STATE=5306;
    public static final int FRIEND_ROOM_MIC_ERROR=5309;
    public static final int FRIEND_ROOM_CAMERA_STATE_GUEST=5311;
    public static final int FRIEND_ROOM_MIC_RENEW=5312;
    public static final int FRIEND_ROOM_CAMERA_STATE_VIEWER=5313;

    /**
     * At 100012 this lies outside every other range here.
     */
    public static final int REFRESH_MIC=100012;//刷新蜂窝


    //返回的配置禮物
    public static final int GET_CONFIG_SUCC = 290;
    /**
     * 290 (0x122) and 291 (0x123) fall inside the handler-message range at values no MSG_ constant
     * uses.
     */
    public static final int GET_CONFIG_ERROR = 291;

    /**
     * 10010 and 10015 lie just above the link-mic commands 10001 to 10006 without overlapping
     * them.
     */
    public static final int SERVER_NOT_RESPONSE_CREATE_ROOM = 1002;
    public static final int ERROR_QALSDK_NOT_INIT = 6013;
    public static final int ERROR_GROUP_NOT_EXIT = 10010;
    public static final int ERROR_JOIN_GROUP_ERROR = 10015;

    private static final int IMCMD_BASE = 0x103;
    /**
     * These results are the literal values 6 through 13 (0x6 to 0xd), one apart, and they do not
     * depend on IMCMD_BASE above.
     */
    public static final int IMCMD_ON_JOINGROUP_SUCCESS = 0x6;
    public static final int IMCMD_ON_JOINGROUP_FAILED = 0x7;
    public static final int IMCMD_ON_SENDMSG_SUCCESS = 0x8;
    public static final int IMCMD_ON_SENDMSG_FAILED = 0x9;
    public static final int IMCMD_ROOM_ANNOUNCE = 0xa;
    public static final int IMCMD_ROOM_CREATE_SUCCESS = 0xb;
    public static final int IMCMD_ROOM_CREATE_FAILED = 0xc;
    public static final int IMCMD_SYSTEM_ANNOUNCE  = 0xd ;

    /**
     * Plain string keys, matched by their text like the other key constants.
     */
    public static final String GIFT_MEMBERS ="gift_members";//送人的人数
    public static final String AUID = "auid";

}
