/*
 * Immutable record for a single anchor entry: identity, fan club name and title, level progress,
 * and intimacy figures.
 */
package com.example.basebean.bean

data class AnchorList(
    val auid: String,
    val avatar: String,
    val fansRankNum: String,
    val fans_name: String,
    val fans_title: String,
    val level: Int,
    val next_intimacy: Int,
    val nickname: String,
    val progress: Int,
    val title_style: Int,
    val total_intimacy: String,
    val week_intimacy: String,
)
