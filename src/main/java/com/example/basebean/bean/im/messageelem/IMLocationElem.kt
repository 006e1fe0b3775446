/*
 * Location element holding a description plus latitude and longitude, which start as empty text
 * and 0.0 until set.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 * 位置消息
 */
@Keep
class IMLocationElem : BaseIMMElem() {
    var desc: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
