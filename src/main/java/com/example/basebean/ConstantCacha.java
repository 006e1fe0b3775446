/*
 * Holds app-wide static values and fixed text lists. Static blocks fill the lists when the class
 * first loads: four reasons (uncomfortable content, pornography, political sensitivity, fraud or
 * spam), six mute durations, and three lines each for invite and live titles and contents. The
 * remaining fields are public flags, counters and id strings with starting values. Any code can
 * read or overwrite them, so their current value depends on what has run before.
 */
package com.example.basebean;

import java.util.ArrayList;

public class ConstantCacha {
    /**
     * Each list is a public, mutable ArrayList, so an add or remove anywhere changes what every
     * reader sees.
     */
    public static ArrayList<String> repostList = new ArrayList<>();
    public static ArrayList<String> inviteTitle = new ArrayList<>();
    public static ArrayList<String> inviteContent = new ArrayList<>();
    public static ArrayList<String> liveTitle = new ArrayList<>();
    public static ArrayList<String> liveContent = new ArrayList<>();

    static {
        repostList.add("内容让人不适");
        repostList.add("色情违规");
        repostList.add("政治敏感");
        repostList.add("诈骗垃圾信息");
    }
    /**
     * The durations run from permanent at index 0 down to 10 minutes at index 5.
     */
    public static ArrayList<String> listnospeaking = new ArrayList<>();
    static {
        listnospeaking.add("永久禁言");
        listnospeaking.add("24小时禁言");
        listnospeaking.add("120分钟禁言");
        listnospeaking.add("60分钟禁言");
        listnospeaking.add("30分钟禁言");
        listnospeaking.add("10分钟禁言");
    }
    public static String apiv = "4";
    public static boolean isXBCharge = false;
    public static boolean isReCharge = false;

    public static boolean isMaotaiTune = false;
    public static int isBuy = 0;
    public static int hasUseRoomBagMaoTaiGift = 1;
    public static int hasUseMaoTaiGift = 1;
    public static boolean byDefaultBagMaoTaiGift = false;

    /**
     * These three ids are final strings, unlike the mutable fields around them.
     */
    public static final String GIFT_MAOTAI = "235";
    public static final String MAGICBOXPID = "126";
    public static final String MAGICKEYPID = "131";
    public static boolean isLivingAppPay = false;
    public static boolean isFirstRechargeGuide = false;

    static {
        inviteTitle.add("想要成就属于自己的辉煌吗？加入公会一起领工资");
        inviteTitle.add("玩好SUB公会，过上富裕生活");
        inviteTitle.add("公会加得早，收入超上班");

        inviteContent.add("一起来搬砖吧！");
        inviteContent.add("你还在对明天感到迷茫吗？加入公会共同走向康庄大道");
        inviteContent.add("你还在为每个月的贷款而烦恼吗？加入公会轻松赚钱");

        liveTitle.add("御姐萌妹在线互动，期待与你“奇”妙相“遇”");
        liveTitle.add("这里有一个风花雪月的故事等你");
        liveTitle.add("谈天说地，邂逅美女，尽在SUB");

        liveContent.add("想要知道小姐姐的私人小秘密吗？来到SUB，与你详谈");
        liveContent.add("我有故事你有酒吗？来到SUB，听听你从来不知道的那些事~");
        liveContent.add("一碟花生，一壶小酒。天青色在等雨而我在等你");
    }

    public static boolean IS_REVIEW_ANCHOR = false;    //是否是审核主播身份
    public static int newPersonClaimPhase = 0;
    public static int watchLiveCountTime = -1;
    public static boolean watchLiveTouchXuanXiu = false;
    public static int newPersonIsFirstInRoom = 1;

    public static String GIFT_SECRET_IMAGE = "";
    //保存选择的giftId
    public static String GIFT_TASKCENTER_SELECT = "0";
    public static String GIFT_TASKCENTER_SELECT_TYPE = "0";
}
