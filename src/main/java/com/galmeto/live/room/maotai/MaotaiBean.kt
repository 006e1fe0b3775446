/*
 * Holds one update of counts, period and award read by MaotaiHelper.
 */
package com.galmeto.live.room.maotai

data class MaotaiBean(
    val num: Int, val totalNum: Int, val periodical: Int, val my_award:Int, var sendUid:Int
) {
    companion object {
        val empty = MaotaiBean(0, 0, 0, 0,0)
    }
}
