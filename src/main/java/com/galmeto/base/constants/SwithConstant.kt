/*
 * Top-level names for on/off feature switches, each mapped to the key string used to look the
 * switch up.
 */
package com.galmeto.base.constants

const val LOFIN_TOURIST_SWITCH = "touristlogin" //游客登录开关
const val PHONE_PERMISSION = "phonePermiss" //隐私协议开关
/**
 * This carries the same privacy comment as PHONE_PERMISSION but maps to a different key.
 */
const val AUTO_AGREE = "privacyPolicy" //隐私协议开关
const val SAN_GUO2 = "sanguo2" //三国游戏
const val GRAB_SOCKET = "grabsocket" //抢麦消息断线重连
const val FIRST_RECHARGE_GUIDE = "firstRechargeGuide" // 首充按钮开关
const val LOGIN_SANYAN_SWITCH = "sylogin" //闪验登录开关
const val HOT_TOP_TWO_SWITCH = "hotTopLock" //热门頭2鎖人
const val LIVING_APPPAY = "apppay" //直播间app支付开关
const val SHOW_MESSAGE = "imShowLast" //直播间消息是否每次要进入到最后一条
const val SHOP_SWITCH = "shopSwitch" //直播间商城的开关，控制商城树树和掷骰子的功能模块是否显示
const val REVIEW_ANCHOR = "reviewAnchor" //主播正在被审核的提示
