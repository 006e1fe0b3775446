/*
 * Builds web page addresses by appending a fixed path to the web host. Every property is a getter,
 * so a new string is built on each read.
 */
package com.galmeto.base.env

/**
 * H5 pages the app opens in its web screen, all under [EnvironmentConfig.HOST_WEB_URL]. The paths
 * are placeholders: the real ones are not part of this source.
 */
object WebUrlConfig {

    /**
     * Read from EnvironmentConfig on every access, so a later host change shows up in every url
     * built after it; the path is joined with a single "/" and nothing is encoded.
     */
    private val web: String
        get() = EnvironmentConfig.HOST_WEB_URL

    /** 账号注销说明 */
    val logout: String get() = "$web/logout"

    /** 关于我们/产品介绍 */
    val introduced: String get() = "$web/introduced"

    /** 金币充值 */
    val goldCharge: String get() = "$web/goldCharge"

    /** 直播间充值 */
    val ROOM_PAY: String get() = "$web/roomPay"

    /** 元宝商城 */
    val YUANBAOSTORE: String get() = "$web/yuanbaoStore"

    /** 贵族会员 */
    val NOBLE_MEMBER: String get() = "$web/nobleMember"

    /** 公会排名 */
    val RANK_GUILD: String get() = "$web/rankGuild"

    /** 直播封面规范 */
    val LIVE_COVER_RULE: String get() = "$web/liveCoverRule"

    /** 首充/充值活动 */
    val PAY_PAL: String get() = "$web/payPal"

    /** 充值规则 */
    val rcRules: String get() = "$web/rcRules"

    /** 开通粉丝团 */
    val buyFanGroupVip: String get() = "$web/buyFanGroupVip"

    /** 公会等级 */
    val guildLevel: String get() = "$web/guildLevel"

    /** 邀请管家 */
    val inviteButlersIndex: String get() = "$web/inviteButlersIndex"
}
