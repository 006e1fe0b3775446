/*
 * Mutable holder pairing ChatRoomBean entries with the integers cpi and limit.
 */
package com.example.basebean.bean

data class ChatRoomListBean(
    var list:List<ChatRoomBean>,
    var cpi :Int,
    var limit :Int
)
