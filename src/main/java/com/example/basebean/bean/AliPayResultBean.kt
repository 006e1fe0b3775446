/*
 * Immutable holder for a single result string stored in mdata.
 */
package com.example.basebean.bean

data class AliPayResultBean(
    val mdata: String
)
