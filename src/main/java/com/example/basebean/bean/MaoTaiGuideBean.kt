/*
 * Holds an integer purchase status and the isMaotaiTune flag, both read-only.
 */
package com.example.basebean.bean

data class MaoTaiGuideBean(
    // 购买状态
    val isBuy: Int,
    val isMaotaiTune: Boolean
)
