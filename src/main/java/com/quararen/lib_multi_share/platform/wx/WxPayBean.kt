package com.quararen.lib_multi_share.platform.wx

/**
 * The WeChat pay order the app's server returns (appid, partnerid, prepayid, noncestr, timestamp,
 * sign) is the app's own bean.
 */
typealias WxPayBean = com.example.basebean.bean.WxPayBean
