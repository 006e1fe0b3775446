/*
 * Holds a file message element: local path, file name, uuid and size, each empty or zero by
 * default.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 * 文件消息
 */
@Keep
class IMFileElem : BaseIMMElem() {
    var path : String=""
    var fileName : String=""
    var uuid : String=""
    var fileSize : Long = 0
}
