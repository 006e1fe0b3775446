/*
 * Holds a group goal entry as immutable values, including complete and target counts.
 */
package com.example.basebean.bean

data class GroupGoalBean(
    val amounttxt: String,
    val complete: Int,
    val desctxt: String,
    val grabid: Int,
    val id: Int,
    val img: String,
    val intimacy: Int,
    val status: Int,
    val target: Int,
    val words: String
)
