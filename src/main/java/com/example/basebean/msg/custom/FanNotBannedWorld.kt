/*
 * A custom message telling the user the ban has been lifted; it reads the user id from the uid
 * field and shows a fixed tip.
 */
package com.example.basebean.msg.custom

import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.msg.BaseCustomMessage
import org.json.JSONObject

/**
 * 粉丝被解除禁言漫游 通知
 */
class FanNotBannedWorld : BaseCustomMessage {

    /**
     * Always passes code 60003 to the base class.
     */
    constructor(action: Int) : super(60003)
    constructor(message: BaseIMMiddleBean) : super(message)

    var userBannerId = ""

    /**
     * Reuses the conversation preview text as the tip.
     */
    override fun getShowTips(): CharSequence {
        return getConvShowContent()

    }

    override fun parseData(valueData: JSONObject?) {
        // A null object throws here; a missing uid gives an empty string.
        userBannerId = valueData!!.optString("uid")
    }

    override fun getConvShowContent(): String {

        return "你可以开始发言"
    }

    override fun packValueJson(valueobj: JSONObject): JSONObject {

        return valueobj
    }

}
