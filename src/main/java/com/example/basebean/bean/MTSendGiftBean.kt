package com.example.basebean.bean

/**
 * @Description 赠送抢购次数实体类
 */
data class MTSendGiftBean(
    val maotai_num: Int,
    val need_award: Int,
    val open_num: Int,
    val periodical: Int,
    val my_award: Int,
    val send_uid: Int,
)
