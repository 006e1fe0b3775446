/*
 * Immutable group record; memNum is stored, not computed from memList.
 */
package com.example.basebean.bean

data class FanMemberBean(
    val groupId: String,
    val groupName: String,
    val groupNum: String,
    val memList: List<Mem>,
    val memNum: Int
)
