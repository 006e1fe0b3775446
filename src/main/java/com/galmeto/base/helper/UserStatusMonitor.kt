/*
 * Forwards a switched-to login model to EnvironmentConfig.onLogin and does no other work of its
 * own.
 */
package com.galmeto.base.helper

import com.example.basebean.bean.LoginModel
import com.galmeto.base.env.EnvironmentConfig

/**
 * Hands changes of the logged-in account to the session.
 */
object UserStatusMonitor {

    /** The account was switched and its IM login succeeded: the session takes the new login. */
    fun disPatchSwitch(loginModel: LoginModel) {
        EnvironmentConfig.onLogin(loginModel)
    }
}
