package com.example.basebean.bean

/**
 * Each entry carries a lowercase code in type; Unkwon uses the empty string.
 */
enum class RechargeType(var type:String) {
    /**
     * type is a var, so code can change an entry's code for every user of the enum.
     */
    Unkwon(""),
    MainPageIcon("sc"),// 首页充值按钮"SC"
    Gift("lwl"),//送礼物"LWL"
    GiftCoinLack("lwlyebz"),//送礼物余额不足"LWLYEBZ"
    Game("yx"),// 游戏"YX"
    MePage("grzx"),// 个人中心页"GRZX"
    NobleUpgrade("gzsj"),// 贵族升级(我的贵族中心主页)"GZSJ"
    Page("ym"),// 页面"YM"
    AnchorProtect("sh"),// 守护主播"SH"
    BeautyAccount("lh"),// 靓号"LH"
    LackCoin("yebz"),// 余额不足"YEBZ"
    SANGUO("sg"),
}
