/*
 * Exposes the login endpoints as Observables of LoginModel by wrapping each call on the inherited
 * apiService in a SimpleDataSource. Every method takes the same path: the service request is built
 * inside a remoteData lambda, filterHttpCode is applied to its CommonParseModel response, and
 * startFetchData returns the Observable that the caller subscribes to. No state is kept between
 * calls, so the methods have no required order.
 */
package com.galmeto.base.service.login

import com.example.basebean.bean.LoginModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import io.reactivex.Observable

/**
 * The LoginService type argument is what gives apiService the LoginService methods called below.
 */
class LoginReposity : BaseReposity<LoginService>() {
    fun autoLogin(uid: Int): Observable<LoginModel> {
        // The request is made inside a lambda rather than here, so it is created only when the
        // data source invokes remoteData.
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.autoLogin(
                    uid
                ).filterHttpCode()
            }
        ).startFetchData()
    }

    /**
     * watch is non-null here even though the service accepts Int?, so this path always sends a
     * watch field.
     */
    fun openclientlogin(
        platform: String,
        token: String,
        nickname: String,
        headimgurl: String,
        sex: String,
        watch: Int,
        hostAccount: String,
        openid: String
    ): Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.openclientlogin(
                    platform,
                    token,
                    nickname,
                    headimgurl,
                    sex,
                    watch,
                    hostAccount,
                    openid
                ).filterHttpCode()
            }
        ).startFetchData()
    }

    /**
     * hostAccount goes with the credentials in every login here except autoLogin and touristLogin.
     */
    fun login(account: String, password: String, hostAccount: String):
            Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.login(account, password, hostAccount).filterHttpCode()
            }
        ).startFetchData()
    }

    fun loginByCode(cellphone: String, code: String, cid: String, hostAccount: String): Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.loginByCode(cellphone, code, cid, hostAccount).filterHttpCode()
            }
        ).startFetchData()
    }

    fun onekeylogin (
        appId: String,
        appkey: String,
        accessToken: String,
        hostAccount: String
    ): Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.onekeylogin(
                    appId,
                    appkey,
                    accessToken,
                    hostAccount
                ).filterHttpCode()
            }
        ).startFetchData()

    }

    /**
     * Only appId, imei and tune are sent, so this login needs no account or token from the user.
     */
    fun touristLogin(
        appId: String,
        imei: String,
        tune: String
    ): Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                apiService.touristLogin(
                    appId,
                    imei,
                    tune
                ).filterHttpCode()
            }
        ).startFetchData()
    }

}
