/*
 * Writes the account under one fixed key in the user preference file, so each new value replaces
 * the last.
 */
package com.galmeto.moudule.user.vip

import com.quararen.ut.SpUtil
import com.galmeto.base.constants.SPConstant

/**
 * Keeps the WeChat account of the members' exclusive customer service, as the server last named
 * it, in the user's preferences.
 */
class ExclusiveCustomerHelper {

    companion object {
        /**
         * Key inside the SPConstant.User preference file.
         */
        private const val KEY_OFFICIAL_WEIXIN = "official_weixin"
    }

    /** A null or empty account from the server leaves the stored one in place. */
    fun updateOfficialWeixin(weixin: String?) {
        if (weixin.isNullOrEmpty()) return
        SpUtil.get(SPConstant.User.spName).saveData(KEY_OFFICIAL_WEIXIN, weixin)
    }
}
