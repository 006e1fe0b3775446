/*
 * Declares the Retrofit form POST endpoints that LoginReposity calls, each returning an Observable
 * of CommonParseModel wrapping LoginModel. Every method is form-url-encoded, so each @Field
 * becomes one name=value pair in the request body. All of them carry the same RenovaceThread
 * annotation with MAIN as observeThread. Fields marked encoded = true are sent without further
 * URL-encoding, so the caller must pass values that are already encoded. token, nickname and
 * headimgurl are not marked, so Retrofit encodes them.
 */
package com.galmeto.base.service.login

import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * autoLogin's path has no leading slash, so Retrofit resolves it against the base URL's path,
 * while the other paths start at the host root. Some parameter names differ from the field names
 * that are sent: platform goes as referer, appkey as appKey and appId as app.
 */
interface LoginService {

    /**
     * 自动登录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/autoLogin")
    fun autoLogin(
        @Field(value = "uid", encoded = true) uid: Int
    ): Observable<CommonParseModel<LoginModel>>

    /**
     * 第三方平台登录，platform 作为 referer 提交
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/openclientlogin")
    fun openclientlogin(
        @Field(value = "referer", encoded = true) platform: String,
        @Field(value = "token") token: String,
        @Field(value = "nickname") nickname: String,
        @Field(value = "headimgurl") headimgurl: String,
        @Field(value = "sex", encoded = true) sex: String,
        @Field(value = "watch", encoded = true) watch: Int?,
        @Field(value = "hostAccount", encoded = true) hostAccount: String,
        @Field(value = "openid", encoded = true) openid: String,
    ): Observable<CommonParseModel<LoginModel>>


    /**
     * 登录---用户名密码
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/login")
    fun login(
        @Field(value = "account") account: String,
        @Field(value = "password") password: String,
        @Field(value = "hostAccount", encoded = true) hostAccount: String,
    ): Observable<CommonParseModel<LoginModel>>

    /**
     * Shares /live/login with login, and only the fields sent tell the two requests apart:
     * cellphone, code and cid here, account and password there.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/login")
    fun loginByCode(
        @Field(value = "cellphone", encoded = true) cellphone: String,
        @Field(value = "code", encoded = true) code: String,
        @Field(value = "cid", encoded = true) cid: String,
        @Field(value = "hostAccount", encoded = true) hostAccount: String
    ): Observable<CommonParseModel<LoginModel>>

    /**
     * 一键登陆
     * @param appId 应用id
     * @param appkey 与appId相对应的用于接口鉴权的appkey
     * @param accessToken 执行预取号操作成功后sdk返回的结果信息
     * @param hostAccount 主机账号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/syloginv2")
    fun onekeylogin(
        @Field("appId") appId: String,
        @Field("appKey") appkey: String,
        @Field("accessToken") accessToken: String,
        @Field("hostAccount") hostAccount: String
    ): Observable<CommonParseModel<LoginModel>>

    /**
     * 游客登录接口
     * @param appId 应用id
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/touristlogin")
    fun touristLogin(
        @Field("app") appId: String,
        @Field("imei") imei: String,
        @Field("tune") tune: String
    ): Observable<CommonParseModel<LoginModel>>

}
