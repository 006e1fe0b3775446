/*
 * A holder for string keys that name app events, such as refreshing a live room, finishing a game,
 * opening recharge, VIP or gift panels, and closing web pages or dialogs. Code that sends and
 * receives these events matches on the string value, not on the constant's name. In most cases the
 * value is the same as the name, but DAILY_DRAW, RECEIVE_XUANXIU and TASK_GOLDAUTUMN_UNGETAWARD
 * hold different text. Every constant is a static final String, so the class is never instantiated
 * for its data.
 */
package com.example.basebean.bean.event;

/**
 * Being compile-time constants, these strings are copied into every class that uses them when that
 * class is compiled, so changing a value also requires recompiling every user.
 */
public class EventConstants {

    /**
     * 通知刷新直播间数据
     */
    public static final String START_REFRESH_LIVE = "START_REFRESH_LIVE";
    /**
     *  解锁金主模式
     */
    public static final String UNLOCK_GOLDANCHOR = "UNLOCK_GOLDANCHOR";
    /**
     * 游戏完成
     */
    public static final String GAME_END = "GAME_END";
    /**
     * 更新游戏流水
     */
    public static final String GAME_RUNNING = "GAME_RUNNING";
    /**
     * 绑定账号成功返回刷新web接口
     */
    public static final String BIND_SUCCESS_REFRESH_WEB = "BIND_SUCCESS_REFRESH_WEB";

    /**
     *获取到魔盒页面
     */
    public static final String SHOW_GETMAGICBOX = "SHOW_GETMAGICBOX";


    /**
     *登录响应领取每日免费抽时间
     */
    public static final String DAILY_DRAW = "DailyDraw";

    /**
     *通知礼包领取成功
     */
    public static final String OPEN_PACKAGE = "OPEN_PACKAGE";
    /**
     *开启充值逻辑
     */
    public static final String OPEN_RECHARGE = "OPEN_RECHARGE";

    /**
     *通知微信领取成功
     */
    public static final String OPEN_SERVICE = "OPEN_SERVICE";
    /**
     *通知关闭android游戏弹窗/关闭进房弹窗
     */
    public static final String CLOSE_GAME_DIALOG = "CLOSE_GAME_DIALOG";
    /**
     *设定开通VIP逻辑
     */
    public static final String OPEN_VIP = "OPEN_VIP";
    /**
     *设定开启悬秀页面
     */
    public static final String OPEN_XUANXIU = "OPEN_XUANXIU";

    /**
     * 获取主播在线状态 首次推荐列表获取
     */
    public static final String MAOTAI_SELECT_GIFT = "MAOTAI_SELECT_GIFT";
    /**
     * 接受悬秀
     */
    public static final String RECEIVE_XUANXIU = "receiveXuanXiu";
    /**
     * 获取主播在线状态 背包中使用礼物
     */
    public static final String MAOTAI_SELECT_BAG_GIFT = "MAOTAI_SELECT_BAG_GIFT";
    /**
     * 离开直播间重置逻辑
     */
    public static final String RANDOEM_ENTER_LIVING_OPENAUTUMN = "RANDOEM_ENTER_LIVING_OPENAUTUMN";

    /**
     * The value is "TASK_HAS_UNGETAWARD", not the constant's name, so a listener that checks the
     * literal text must use that value.
     */
    public static final String TASK_GOLDAUTUMN_UNGETAWARD = "TASK_HAS_UNGETAWARD";
    /**
     * 关闭web
     */
    public static final String CLOSE_WEB = "CLOSE_WEB";


    /**
     //顶栏点送礼标识
     */
    public static final String TASK_OPEN_GIFT_DIALOG="TASK_OPEN_GIFT_DIALOG";
    /**
     //顶栏点礼物背包标识
     */
    public static final String TASK_OPEN_BACKPACK_GIFT="TASK_OPEN_BACKPACK_GIFT";

    /**
     //顶栏点魔法背包标识
     */
    public static final String TASK_REFRESH_BACKPACK_MAGIC="TASK_REFRESH_BACKPACK_MAGIC";

    /**
     * 顶栏点热门礼物标识
     */
    public static final String TASK_OPEN_LUCK_GIFT="TASK_OPEN_LUCK_GIFT";

    /**
     * 顶栏点普通礼物标识
     */
    public static final String TASK_OPEN_BACK_GIFT="TASK_OPEN_BACK_GIFT";

    /**
     *顶栏点豪华礼物标识
     */
    public static final String TASK_OPEN_LUXURIOUS_GIFT="TASK_OPEN_LUXURIOUS_GIFT";

    /**
     * 小红花购买页标识
     */
    public static final String TASK_OPEN_HANADAGAIn="TASK_OPEN_HANADAGAIn";

    /**
     *顶栏点开海报
     */
    public static final String TASK_OPEN_TUENPLATE="TASK_OPEN_TUENPLATE";

    /**
     * Like most keys here, its value spells out its own name, so renaming the constant without
     * changing the value keeps the key the same.
     */
    public static final String TASK_OPEN_SENDMESSAGE_WIDGHT = "TASK_OPEN_SENDMESSAGE_WIDGHT";

    public static final String MAIL_SKIPSENDVIEW ="MAIL_SKIPSENDVIEW";//跳转到邮箱发送页面
}
