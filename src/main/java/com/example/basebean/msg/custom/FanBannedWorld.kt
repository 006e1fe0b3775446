/*
 * A custom message telling the user they have been banned from speaking; it reads the user id from
 * the uid field and shows a fixed tip.
 */
package com.example.basebean.msg.custom

import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.msg.BaseCustomMessage
import org.json.JSONObject

/**
 * 粉丝被漫游禁言通知
 */
class FanBannedWorld :BaseCustomMessage{

    var userBannerId = ""

    /**
     * Always passes code 60002 to the base class.
     */
    constructor(action: Int) : super(60002)
    constructor(message: BaseIMMiddleBean) : super(message)

    override fun getShowTips(): CharSequence {
        return getConvShowContent()
    }

    override fun parseData(valueData: JSONObject?) {
        // A null object throws here; a missing uid gives an empty string.
        userBannerId = valueData!!.optString("uid")
    }

    override fun getConvShowContent(): String {
        return "你已被禁言"
    }

    /**
     * Returns the given object unchanged and adds no fields.
     */
    override fun packValueJson(valueobj: JSONObject?): JSONObject {
        return valueobj!!
    }

}
