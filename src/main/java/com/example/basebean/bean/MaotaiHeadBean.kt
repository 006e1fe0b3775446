/*
 * Read-only header counts with a nested LuckyUser; open_num is text, not an integer.
 */
package com.example.basebean.bean

data class MaotaiHeadBean(
    val myAward: Int,
    val num: Int,
    val open_num: String,
    val periodical: Int,
    val lastLuckyUser: LuckyUser,
    val totalJoin: Int
)
