/*
 * Immutable value holder pairing message body text with sender info and an integer action code.
 */
package com.example.basebean.bean

public data class ThrankUserBean(
    val msgBodyContent: String,
    val senderUserInfo: SenderUserInfo,
    val userAction: Int
)
