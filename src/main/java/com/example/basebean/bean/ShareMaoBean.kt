/*
 * Carries share details as three non-null strings: content, cover and title.
 */
package com.example.basebean.bean

data class ShareMaoBean(
    val content: String,
    val cover: String,
    val title: String
)
