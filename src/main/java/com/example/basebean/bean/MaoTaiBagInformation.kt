package com.example.basebean.bean

/**
 * @Description 茅台抢购红包信息
 */
data class MaoTaiBagInformation(
    val desc: String,
    val descTitle: String,
    val ticketImageUrl: String,
    val title: String,
    val vipImageUrl: String
)
