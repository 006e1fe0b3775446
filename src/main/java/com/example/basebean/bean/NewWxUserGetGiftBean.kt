/*
 * Immutable value pair of two integers, a grab id and a count.
 */
package com.example.basebean.bean

data class NewWxUserGetGiftBean(
    val grabId: Int,
    val num: Int
)
