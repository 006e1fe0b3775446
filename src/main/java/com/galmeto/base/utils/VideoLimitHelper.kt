/*
 * Keeps video viewing counters in the SpUtil store named spName: the remaining can-look count
 * (default 10), a preview limit (default 10), the current position (default 1000) and an ad count
 * (default 0). isCanLook allows playback when the position is within the preview limit, when any
 * can-look count remains, when isReCharge is set, or when isFirstRechargeGuide is off.
 * updateAdCounts turns ad slots into extra views, adds them to the remaining count and then
 * recomputes the preview limit from that count plus the ad count.
 */
package com.galmeto.base.utils

import com.example.basebean.ConstantCacha.isFirstRechargeGuide
import com.example.basebean.ConstantCacha.isReCharge
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.constants.SPConstant.Video.KEY_AD_COUNTS
import com.galmeto.base.constants.SPConstant.Video.KEY_AD_COUNTS_FLAG
import com.galmeto.base.constants.SPConstant.Video.KEY_NUMBERS_CAN_LOOK_VIDEO
import com.galmeto.base.constants.SPConstant.Video.KEY_NUMBERS_CAN_LOOK_VIDEO_BEFORE
import com.galmeto.base.constants.SPConstant.Video.KEY_POS_LOOK_VIDEO_NOW
import com.galmeto.base.constants.SPConstant.Video.spName
import kotlin.math.floor

object VideoLimitHelper {

    @JvmStatic
    fun uploadVideoLooked(uploadBlock: () -> Unit) {
        // The same conditions as isCanLook, without the position check.
        if (getLastCanLookTimes() > 0 || isReCharge || !isFirstRechargeGuide) {
             uploadBlock()
        }
    }

    @JvmStatic
    fun isCanLook() = getNowVideoPos()<=getCanPreviewTimes() ||
            getLastCanLookTimes() > 0 || isReCharge ||  !isFirstRechargeGuide

    @JvmStatic
    fun updateLastCanLookTimes(times: Int) {
        SpUtil[spName].saveData(KEY_NUMBERS_CAN_LOOK_VIDEO, times)
    }

    @JvmStatic
    fun getLastCanLookTimes() = SpUtil[spName].readInt(KEY_NUMBERS_CAN_LOOK_VIDEO, 10)

    @JvmStatic
    fun updateCanPreviewTimes(){
        // Example: remaining 12 and ad count 2 store a preview limit of 14.
        val lastCanLookTimes = SpUtil[spName].readInt(KEY_NUMBERS_CAN_LOOK_VIDEO, 10)
        LogUtil.d("TAG-->>video ads${getAdCounts()}")
        val canLakTime = getAdCounts()+lastCanLookTimes
        SpUtil[spName].saveData(KEY_NUMBERS_CAN_LOOK_VIDEO_BEFORE, canLakTime)
    }

    @JvmStatic
    fun getCanPreviewTimes() = SpUtil[spName].readInt(KEY_NUMBERS_CAN_LOOK_VIDEO_BEFORE, 10)


    @JvmStatic
    private fun getNowVideoPos()= SpUtil[spName].readInt(KEY_POS_LOOK_VIDEO_NOW, 1000)

    @JvmStatic
    fun updateNowVideoPos(pos:Int) {
        SpUtil[spName].saveData(KEY_POS_LOOK_VIDEO_NOW,pos)
    }

    @JvmStatic
    fun updateAdCounts(fromPosShow:Int,adGap:Int){
        if (isCanLook()){
            // Example: fromPosShow 2 and adGap 3 give floor(8/3) = 2, so a remaining count of 10
            // becomes 12. A fromPosShow above 10 gives a negative result, for instance 13 and 2
            // give -2, which lowers the remaining count.
            val result = floor((10-fromPosShow).toDouble()/adGap).toInt()
            SpUtil[spName].saveData(KEY_AD_COUNTS,result)
            SpUtil[spName].saveData(KEY_AD_COUNTS_FLAG,result)
            updateLastCanLookTimes(getLastCanLookTimes()+result)
            updateCanPreviewTimes()
        }
        // Logging runs whether or not the counters were updated.
        log("add")
    }

    @JvmStatic
    fun updateAdCountsOnlyTest() {
        // Resets only the ad count; the flag and the derived counts keep their values.
        SpUtil[spName].saveData(KEY_AD_COUNTS, 0)
    }

    @JvmStatic
    private fun getAdCounts(): Int {
        return SpUtil[spName].readInt(KEY_AD_COUNTS,0)
    }


    fun log(tag:String){
        LogUtil.d("TAG-->>===============================================")
        LogUtil.d("TAG-->>video${tag}Preview:${getCanPreviewTimes()}   current:${getNowVideoPos()}    last:${getLastCanLookTimes()}   ads:${getAdCounts()}")
    }




}
