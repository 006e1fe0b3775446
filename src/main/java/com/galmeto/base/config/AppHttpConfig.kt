/*
 * Supplies the headers the HTTP layer adds to each request, built fresh from the current login
 * state on every call.
 */
package com.galmeto.base.config

import com.galmeto.base.helper.UserInfoManager
import com.quararen.http.HttpConfig

/**
 * Settings of the app's API calls: the logged-in user's id and token go with every request.
 */
class AppHttpConfig : HttpConfig {

    override fun getHeaders(): Map<String, String> {
        // Without a live login model, the signed-in account (UserInfoManager's user) is the uid.
        val loginModel = UserInfoManager.getLoginModel()
            ?: return UserInfoManager.getSubUserInfo()?.userId?.let { mapOf("uid" to it) } ?: emptyMap()
        val headers = HashMap<String, String>()
        // With a login model, uid is always sent; token is added only when it is non-null, so a
        // missing token sends no token header rather than an empty one.
        headers["uid"] = loginModel.uid.toString()
        loginModel.token?.let { headers["token"] = it }
        return headers
    }
}
