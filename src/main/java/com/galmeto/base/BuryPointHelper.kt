/*
 * Sends one tracking event through the config repository, tagged with the current user's id as a
 * string; the call is fire-and-forget, and errors are only printed.
 */
package com.galmeto.base

import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.quararen.frame.mvvm.architecture.ReposityManager

/**
 * 埋点: reports a tracking event (a BuryTypeConstant code) for the logged-in user; failures are
 * ignored.
 */
object BuryPointHelper {

    @JvmStatic
    fun buryStatistic(buryType: Int) {
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .buryStatistic(UserInfoManager.getUserId().toString(), buryType)
            .subscribe({}, { it.printStackTrace() })
    }
}
