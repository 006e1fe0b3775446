/*
 * One size variant of a picture, starting as the Original type with an empty uuid and url and a
 * size, width and height of zero.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.IMIMageType

/**
 * 图片消息中的一种规格（原图/缩略图/大图）
 */
@Keep
class ImImageItem {
    var type: IMIMageType = IMIMageType.Original
    var uuid: String = ""
    var url: String = ""
    var size: Int = 0
    var width: Int = 0
    var height: Int = 0
}
