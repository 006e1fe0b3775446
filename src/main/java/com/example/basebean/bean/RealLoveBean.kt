/*
 * Groups an AnchorList and a FansList into one immutable object compared by value.
 */
package com.example.basebean.bean

data class RealLoveBean(
    val anchorList: AnchorList,
    val fansList: FansList
)
