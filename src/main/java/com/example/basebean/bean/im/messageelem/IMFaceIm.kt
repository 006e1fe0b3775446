package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem

/**
 * 表情消息
 */
@Keep
class IMFaceIm : BaseIMMElem() {
    /**
     * 表情索引
     */
    var index: Int = 0
    /**
     * 表情自定义数据，未设置时为 null
     */
    var data: ByteArray? = null
}
