/*
 * Holds a text message element whose text defaults to empty.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 *文本消息
 */
@Keep
class IMTextElem : BaseIMMElem() {
    var text : String = ""
}
