/*
 * Holds a sender's profile: identity, avatar, levels, fan-group settings and role flags.
 */
package com.example.basebean.bean

/**
 * Every field is a non-null val without a default, so callers must supply all sixteen; vipLevel is
 * a String while level is an Int.
 */
data class SenderUserInfo(
    val avatar: String,
    val fansEffect: Int,
    val fansLevel: Int,
    val fansName: String,
    val fansTalk: Boolean,
    val isAdorable: Boolean,
    val isFans: Boolean,
    val isFocus: Boolean,
    val isManager: Boolean,
    val isMember: Boolean,
    val is_good_number: Boolean,
    val level: Int,
    val memberImg: String,
    val nickName: String,
    val userId: String,
    val vipLevel: String
)
