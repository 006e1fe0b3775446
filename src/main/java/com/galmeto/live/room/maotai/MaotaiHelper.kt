/*
 * Keeps the latest Maotai state in process-wide mutable fields, set by updateMaotaiNum and reset
 * to zero by clearData.
 */
package com.galmeto.live.room.maotai

import com.galmeto.base.helper.UserInfoManager

object MaotaiHelper {
    var MT_NUM = 0
    var MT_TOTALNUM = 0
    var MT_PERIODICAL = 0
    var MY_AWARD = 0
    var SEND_UID = 0

    /**
     * A higher periodical replaces the state, an equal one keeps the larger num, and a lower one
     * changes only SEND_UID. For example, period 5 num 8 followed by period 5 num 6 keeps 8, and
     * then period 6 num 1 gives 1. MY_AWARD changes only when sendUid is the current user.
     */
    fun updateMaotaiNum(maotai: MaotaiBean) {
        SEND_UID = maotai.sendUid
        if (maotai.periodical == MT_PERIODICAL) {
            MT_NUM = Math.max(MT_NUM, maotai.num)
            MT_TOTALNUM = maotai.totalNum
            MT_PERIODICAL = maotai.periodical
            if (maotai.sendUid == UserInfoManager.userId) {
                MY_AWARD = kotlin.math.max(MY_AWARD, maotai.my_award)
            }
        } else if (maotai.periodical > MT_PERIODICAL) {
            MT_NUM = maotai.num
            MT_TOTALNUM = maotai.totalNum
            MT_PERIODICAL = maotai.periodical
            if (maotai.sendUid == UserInfoManager.userId) {
                MY_AWARD = maotai.my_award
            }
        }

    }
    fun clearData(){
        MT_NUM = 0
        MT_TOTALNUM = 0
        MT_PERIODICAL = 0
        MY_AWARD = 0
        SEND_UID = 0

    }
}
