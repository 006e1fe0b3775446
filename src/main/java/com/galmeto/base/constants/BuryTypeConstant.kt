package com.galmeto.base.constants

object BuryTypeConstant {
    
    
    /**
     * These are event codes sent for tracking; each value must stay unique because the number
     * alone identifies the event.
     */
    const val WEIXIN_REGISTER = 2 //微信注册
    const val QQ_REGISTER = 3 //QQ注册
    const val SHANYAN_REGISTER = 4 //闪验注册
    const val CODE_REGISTER = 5 //验证码注册
    const val TOURIST_REGISTER = 6 //游客注册

    /**
     * Codes 8 and 9 record the agree and decline choices on the protocol prompt.
     */
    const val LOGIN_PRO_AGREE = 8 // 同意协议点击事件
    const val LOGIN_PRO_CANCEL = 9 // 不同意协议点击事件
    /**
     * Login click codes 12 to 16 follow the same channel order as the register codes 2 to 6, each
     * offset by 10.
     */
    const val LOGIN_WX_LOGIN = 12 // 微信登录
    const val LOGIN_QQ_LOGIN = 13 // QQ登录
    const val LOGIN_SY_LOGIN = 14 // 闪验登录
    const val LOGIN_CODE_LOGIN = 15 // 验证码登录
    const val LOGIN_TOURIST_LOGIN = 16 // 游客登录

    const val HOME_RECOM_LIVEROOM = 17 // 直播间
    const val HOME_DAILY_GIFT = 18 // 日常首页
    const val LIVE_DAILY_GIFT = 19 // 日常直播间

    /**
     * LIVE_ROOM (23) and HOME_RECOM_LIVEROOM (17) are separate codes, so the two live room entries
     * are counted apart.
     */
    const val LIVE_ROOM = 23 //直播间
    const val LIVE_FOLLOW_LIVER = 24 //直播间关注
    const val LIVE_FANSGROUP = 25 // 直播间粉丝团
    const val LIVE_FANSGROUP_JOIN_SUCCESS = 26 //加入粉丝团成功
    const val LIVE_TURNTABLE = 27 // 直播间转盘
    const val LIVE_DRAFT = 28 // 直播间榜单礼物
    const val LIVE_GROWTH_FUND = 29 //直播间点击开通基金
    const val LIVE_GROWTH_FUND_PAY_SUCCESS = 30 // 开通基金支付成功
    const val LIVE_GIFT = 31 // 直播间打开礼物盒子
    const val LIVE_GIFT_SEND_GIFT = 32 //直播间点击送礼物
    const val LIVE_GIFT_GROWTH_FUND = 33 // 直播间礼物盒子开通基金
    const val LIVE_GIFT_GROWTH_FUND_PAY_SUCCESS = 34//礼物盒子开通基金支付成功
    const val LIVE_GIFT_MEMBER_OPEN = 35 // 直播间礼物盒子开通会员
    const val LIVE_GIFT_MEMBER_PAY_SUCCESS = 36//礼物盒子开通会员支付成功
    const val LIVE_GIFT_OPEN_MEMBER = 37//礼物为会员点击开通会员
    /**
     * The spelling GIT is part of the constant's name, so any rename must update every reference
     * to it.
     */
    const val LIVE_GIT_OPEN_MEMBER_PAYSUCCESS = 38 //点击开通会员支付成功
    const val LIVE_GIFT_DRAFT = 39 //礼物为榜单礼物点击直播间榜单礼物

    const val LIVE_GIFT_COIN = 40 //直播间礼物盒子点击充值金币
    const val LIVE_GIFT_COIN_PAY_SUCCESS = 41 //直播间礼物盒子点击充值金币支付成功

    const val LIVE_MORE_REDPACKET = 42 //直播间查看更多红包

    const val LIVE_UP_MIC = 43 // 直播间上麦排麦
    const val MAIN_DYNAMIC = 44    //首页动态
    const val DYNAMIC_HOT_GIFT = 46    //动态热门赠送点击礼物
    const val DYNAMIC_SHORT_VIDRO_GIFT = 47    //小视频动态赠送点击礼物
    const val DYNAMIC_NEW_GIFT = 48    //新人频道赠送点击礼物

    const val MINE_NOBLE = 49 //贵族页面曝光
    const val MINE_NOBLE_PAY_MEMBER = 50 //会员支付
    const val MINE_NOBLE_PAY_NOBLE = 51 //贵族支付
    const val MINE_BALANCE = 52 //余额支付
    const val MINE_BALANCE_PAY = 53 //余额支付成功

    /**
     * Success codes 54 to 57 pair with the login clicks 12, 13, 14 and 15.
     */
    const val WEIXIN_SUCC = 54 //微信登录成功
    const val QQ_SUCC = 55 //QQ登录成功
    const val SHANYAN_SUCC = 56 //闪验登录成功
    const val CODE_SUCC = 57 //验证码登录成功

    const val TOURIST_SUCC = 58 //游客登录成功
    const val AUTO_SUCC = 59 //自动登录成功

    const val LOGIN_ACCOUNT = 60 //点击密码登录
    const val LOGIN_ACCOUNT_SUCC = 61 //密码登录成功

    const val BANNER_LIANG_CLICK = 62 //banner升级亮返点击
    const val BANNER_LIANG_CHARGE = 63 //banner升级亮返充值

    const val GIFT_CHARGE_LESS = 64 //送礼物金币不足点击充值
    const val GIFT_CHARFE_SUCC = 65 //送礼物充值成功

    const val LUNBO_GUIZ = 66 //轮播皇冠贵族点击
    const val LUNBO_CHARGE = 67 //轮播皇冠贵族点击充值

    const val VIDEO_GIFT_LEFF = 68 //视频送礼物提示不足
    const val VIDEO_GIFT_SUCC = 69 //视频送礼物成功

    const val TASK_COMPLETE = 70 //任务界面点击完成任务
    const val TASK_CHARGE_SUCC = 71 //任务界面充值成功

    const val TASK_NORMAL = 72 //任务界面非充值点击
    const val TASK_NORMAL_SUCC = 73 //任务界面非充值回调

    const val USETINFO_CLICK = 74 //个人信息界面性别点击
    const val USERINFO_CHARGE = 75 //个人信息界面性别充值

    const val ROOM_LUCK_CLICK = 76 //房间国运点击
    const val ROOM_LUCK_CHARGE = 77 //房间国运充值

    const val ROOM_LUCK_LESS_CLICK = 78 //房间余额不足点击
    const val ROOM_LUCK_LESS_CHARGE = 79 //房间余额不足充值

    const val ROOM_LUCK_FOC_CLICK = 80 // 房间国运关注点击
    const val ROOM_LUCK_FOC_CHARGE = 81 // 房间国运关注充值

    const val NICKNAME_CLICK = 82 //昵称支付点击
    const val NICKNAME_CHARGE = 83 //昵称支付充值

    const val XUANXIU_LESS = 84 //悬浮轮播余额不足点击
    const val XUANXIU_CHARGE = 85 //悬浮轮播余额不足充值
    const val XUANXIU_GIFT_LESS = 86 //悬浮轮播送礼物金币不足点击充值
    const val XUANXIU_GIFT_CHARGE = 87 //悬浮轮播送礼物金币不足充值成功

    /**
     * Codes often come in pairs, a click followed by its payment success, as with 88 and 89.
     */
    const val FIRST_CLICK = 88 //首冲弹窗支付点击
    const val FIRST_CHARGE = 89 //首冲弹窗支付成功
    const val BIXIN_CLICK = 90 //烽火诸侯必胜活动点击曝光
    const val BIXIN_CHARGE = 91 //烽火诸侯必胜活动点击充值

    const val ROOM_LUCK_FOC_LESS = 92 // 关注未充值点击
    const val ROOM_LUCK_FOC_LESS_CHARGE = 93 // 关注未充值支付

    const val SEND_DOUBLE_CLICK = 94 // 首页输入框双击

    /**
     * The jump from 94 to 99 and then 102 leaves unused values between them; reusing one would
     * merge two events in the data.
     */
    const val RECHARGE_SUCC = 99//充值成功

    const val DANMU_MAOTAI = 102//刷绊猫红包

    const val DANMU_OPEN_OPEN_MAGIC_BOX = 103//打开魔术宝箱
    const val DANMU_GET_MAGIC_BOX = 104//领取魔术宝箱
    const val DANMU_SEND_MAGIC_GIFT = 105//私信送魔术礼物

    
}
