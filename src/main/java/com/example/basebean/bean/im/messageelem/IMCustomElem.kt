/*
 * Holds a custom IM message element: nullable byte payloads plus a description that defaults to
 * empty.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 *自定义消息
 */
@Keep
class IMCustomElem : BaseIMMElem() {
    var data : ByteArray?=null
    var desc : String = ""
    var ext : ByteArray?=null
    var sound : ByteArray?=null
}
