/*
 * Immutable ranking row with identity, level, rank, and total and weekly intimacy as strings.
 */
package com.example.basebean.bean

data class AllListBean(
    val auid: String,
    val avatar: String,
    val fans_name: String,
    val level: Int,
    val name: String,
    val rank: Int,
    val total_intimacy: String,
    val week_intimacy: String,
)
