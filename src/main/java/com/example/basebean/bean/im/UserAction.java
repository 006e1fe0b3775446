/*
 * An annotation type used only as a namespace for int message-action codes. Its members are
 * implicitly public static final constants and are read as UserAction.TYPE_GIFT and similar. The
 * codes fall into groups: 58 to 72, 1001, 3000, 4000 and 4001, and 60001 to 60008. No two share a
 * value, so a switch on these codes stays unambiguous, and any new code must not reuse one of
 * them.
 */
package com.example.basebean.bean.im;

public @interface UserAction {
    /**
     * 公会消息更新
     */
    int TYPE_GONGHUI = 58;
    /**
     * 有新的邮件
     */
    int TYPE_NEW_MAIL = 60001;

    /**
     * This code and the next one sit in the 6000x range beside TYPE_NEW_MAIL and have no
     * description of their own.
     */
    int FANGROUPUSER_BANNED_WORLD = 60002;

    int FANGROUPUSER_CAN_WORLD = 60003;
    /**
     * 端午活动热起状态发生改变
     */
    int TYPE_DUANWU = 60006;
    /**
     * 世界轮播完成
     */
    int TYPE_LUNBO_OTHER_COMPLETE = 60008;
    /**
     * 同意
     */
    int TYPE_AGREE = 59;
    /**
     * 拒绝
     */
    int TYPE_REFUSE = 60;
    /**
     * 接受
     */
    int TYPE_ACCEPT = 62;
    /**
     * 广播
     */
    int TYPE_BROADCAST = 61;

    /**
     * 申请
     */
    int TYPE_APPLY = 63;
    /**
     * 离开
     */
    int TYPE_LEAVE = 64;

    /**
     * 发送红包
     */
    int TYPE_RedEnvelopes = 65;

    /**
     * 送礼物
     */
    int TYPE_GIFT = 66;

    /**
     * 系统通知消息
     */
    int TYPE_NOTICE = 68;

    /**
     * 用户动态
     */
    int TYPE_MOMENT = 67;

    /**
     * 用户关注了你的动态
     */
    int TYPE_FollowMomentMsg=70;

    /**
     * 用户互动了你的动态
     */
    int TYPE_InteractionMomentMsg=71;
    /**
     * 加微信
     */
    int TYPE_WEIXIN=72;

    //================================语音房定义================================

    /**
     * 匹配成功
     */
    int TYPE_PIPEI_SUCC = 1001;

//================================语音房结束================================


    /**
     * 登入成功后被禁言
     */
    int TYPE_Banned = 4001;
    /**
     * 登入成功后被解封
     */
    int TYPE_un_banned = 4000;

    /**
     * 接收后发红包
     */
    int TYPE_ACCEPT_RedEnvelopes = 3000;
}
