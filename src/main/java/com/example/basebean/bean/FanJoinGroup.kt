/*
 * Immutable record pairing a Msg with an integer userAction.
 */
package com.example.basebean.bean

data class FanJoinGroup(
    val msg: Msg,
    val userAction: Int
)
