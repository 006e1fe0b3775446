package com.example.basebean.bean

/**
 * Immutable payload; type selects the page opened on tap and toUid is the user it opens.
 */
public data class ThrankMsgBodyBean(
    val fromName: String,//发送人,收红包人昵称
    val fromUid: String,//发送人,收红包人Uid
    val html_msg: String,//文案
    val toUid: String,//点击跳转uid
    val type: Int//跳转页面type
)
