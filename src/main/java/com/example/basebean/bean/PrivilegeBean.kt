/*
 * Describes one privilege entry: icon, integer level and status, plus display text.
 */
package com.example.basebean.bean

data class PrivilegeBean(
    val icon: String,
    val level: Int,
    val prerogative: String,
    val status: Int,
    val statusWords: String
)
