/*
 * Immutable holder for seven string payment fields; `package` is backtick-escaped because it is a
 * Kotlin keyword.
 */
package com.example.basebean.bean

public data class WeiPayResultBean(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
