/*
 * Holds one user's record: identity, avatar, text fields and an integer grab count.
 */
package com.example.basebean.bean

data class MtLuckyUserBean(
    val desc: String,
    val flag: String,
    val init_time: String,
    val nickname: String,
    val uid: String,
    val avatar: String,
    val grab_num: Int
)
