/*
 * Immutable chat room entry; every field is a string except the integers level and noword.
 */
package com.example.basebean.bean

data class ChatRoomBean(
    val avatar: String,
    val fans_level: String,
    val fans_name: String,
    val gnid: String,
    val intimacy: String,
    val is_online: String,
    val level: Int,
    val nickname: String,
    val noword: Int,
    val uid: String,
    val vip_level: String
)
