/*
 * Immutable chat status with fans_level as a string and three integer flags.
 */
package com.example.basebean.bean

data class ChatInforMationBean(
    val fans_level: String,
    val is_anchor: Int,
    val nowords: Int,
    val online: Int
)
