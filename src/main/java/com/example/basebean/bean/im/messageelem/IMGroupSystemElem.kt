/*
 * Holds a group system notice element with its sub type, optional user data bytes, operating user
 * and group id.
 */
package com.example.basebean.bean.im.messageelem

import androidx.annotation.Keep
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.IMGroupSystemElemType

/**
 *群系统通知类型
 */
@Keep
class IMGroupSystemElem : BaseIMMElem() {
    /**
     * Starts as INVALID until a real sub type is assigned.
     */
    var subType : IMGroupSystemElemType= IMGroupSystemElemType.INVALID
    var userData : ByteArray?=null
    var opUser : String = ""
    var groupId : String = ""

}
