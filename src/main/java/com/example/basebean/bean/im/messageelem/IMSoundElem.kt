/*
 * Holds a voice message element: uuid, local path, duration, data size, task id and a list of
 * urls, each empty or zero by default.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 * 语音消息
 */
@Keep
class IMSoundElem : BaseIMMElem() {
    var uuid : String= ""
    var path : String=""
    var duration : Long = 0
    var dataSize : Long = 0
    var taskId : Int = 0
    var urls : ArrayList<String> = ArrayList()
}
