package com.example.basebean.bean

/**
 * @Description 中奖用户信息   抢购记录实体类
 */
data class LuckyUser(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val grab_num: Int,
)
