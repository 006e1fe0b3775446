/*
 * Turns a WeChat authorization response into user profile data by chaining HTTP calls to the
 * WeChat OAuth endpoints. parseLoginResp takes the authorization code from a successful
 * SendAuth.Resp and passes it to getAccessToken, which exchanges it for tokens. If that exchange
 * fails, getAccessToken falls back to refreshAccessToken when a refresh token came back, and both
 * paths end in getOauthUserInfo. Each step starts its own coroutine on Dispatchers.IO with a
 * blocking OkHttp call, and results reach the listener through MainThreadHelper.post. App id and
 * secret are read from IcedShare.curPlatForm, which must be a WxPlatform or the cast throws
 * ClassCastException.
 */
package com.quararen.lib_multi_share.platform.wx

import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.quararen.ut.MainThreadHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * 描述 微信登录帮助类
 *
 */
object WxLoginHelper {


    /**
     * Exchanges an authorization code for tokens. A missing errcode reads as 0 through optInt, so
     * a body like {"access_token":"A","openid":"O"} goes straight to getOauthUserInfo("A","O"). A
     * body with errcode 1, no refresh_token and errmsg "x" ends in onError("登录失败
     * code:1,message:x").
     */
    fun getAccessToken(code: String, listener: BaseListener?) {
        GlobalScope.launch(Dispatchers.IO) {
            val appId: String? =
                (IcedShare.curPlatForm as WxPlatform).getAppConfig()[IcedSharePlatformConfig.APP_ID]
            val appSecret: String? =
                (IcedShare.curPlatForm as WxPlatform).getAppConfig()[IcedSharePlatformConfig.APP_SECRET]
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=").append(appId)
                .append("&secret=").append(appSecret)
                .append("&code=").append(code)
                .append("&grant_type=authorization_code") as StringBuffer
            val builder = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(builder).execute()
            // When the response body is null the let block is skipped and no callback fires.
            response.body?.string()?.let { result ->
                val jsonObject = JSONObject(result)
                val accessToken = jsonObject.optString("access_token")
                val refreshToken = jsonObject.optString("refresh_token")
                val unionId = jsonObject.optString("unionid")
                val openId = jsonObject.optString("openid")
                if (jsonObject.optInt("errcode") == 0) {
                    getOauthUserInfo(accessToken, openId, listener)
                } else if (refreshToken.isNotEmpty()) {
                    refreshAccessToken(refreshToken, listener)
                } else {
                    MainThreadHelper.post { listener?.onError("登录失败 code:${jsonObject.optInt("errcode")},message:${jsonObject.optString("errmsg")}") }
                }
            }
        }

    }

    /**
     * Fetches the profile for the given token and open id. Any non-zero errcode stops here with
     * onError; otherwise the profile fields, plus the passed token and open id, are packed into
     * AuthUserInfo.
     */
    private fun getOauthUserInfo(accessToken: String, openId: String, listener: BaseListener?) {
        GlobalScope.launch(Dispatchers.IO) {
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/userinfo")
                .append("?access_token=").append(accessToken)
                .append("&openid=").append(openId) as StringBuffer
            val builder = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(builder).execute()
            response.body?.string()?.let { result ->
                val jsonObject = JSONObject(result)
                if (jsonObject.optInt("errcode") != 0) {
                    MainThreadHelper.post { listener?.onError("获取用户信息失败 code:${jsonObject.optInt("errcode")},message:${jsonObject.optString("errmsg")}") }
                    return@let
                }
                var unionId = jsonObject.optString("unionid")
                var nickname = jsonObject.optString("nickname")
                var iconUrl = jsonObject.optString("headimgurl")
                // optString turns a numeric sex value into its string form, so 1 becomes "1".
                val sex = jsonObject.optString("sex")
                val authInfo = AuthUserInfo(nickname, sex, iconUrl, unionId, accessToken, openId)
                MainThreadHelper.post { listener?.onGetUserInfo(authInfo) }
            }
        }
    }

    /**
     * 刷新token
     */
    private fun refreshAccessToken(refreshToken: String, listener: BaseListener?) {
        // Trades the refresh token for a new access token and open id, then continues with the
        // same profile request as the normal path. Unlike the code exchange, this call needs only
        // the app id, not the secret.
        GlobalScope.launch(Dispatchers.IO) {
            val appId: String? =
                (IcedShare.curPlatForm as WxPlatform).getAppConfig()[IcedSharePlatformConfig.APP_ID]
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                .append("?appid=").append(appId)
                .append("&refresh_token=").append(refreshToken)
                .append("&grant_type=refresh_token") as StringBuffer
            val request = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(request).execute()
            response.body?.string()?.let { result ->
                val jsonObject = JSONObject(result)
                if (jsonObject.optInt("errcode") != 0) {
                    MainThreadHelper.post { listener?.onError("刷新token失败 code:${jsonObject.optInt("errcode")},message:${jsonObject.optString("errmsg")}") }
                    return@let
                }
                val accessToken = jsonObject.optString("access_token")
                val openId = jsonObject.optString("openid")
                getOauthUserInfo(accessToken, openId, listener)
            }

        }
    }

    /**
     * Called from WxPlatform.onResponse. Responses that are not SendAuth.Resp are ignored. The
     * error branches call the listener directly on the caller's thread; only the success path
     * moves work to IO and posts back.
     */
    fun parseLoginResp(baserResp: BaseResp, listener: BaseListener?) {
        if (baserResp is SendAuth.Resp) {
            val resp = baserResp as SendAuth.Resp
            when (baserResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> getAccessToken(resp.code, listener)
                BaseResp.ErrCode.ERR_AUTH_DENIED -> listener?.onError("登录被拒绝")
                BaseResp.ErrCode.ERR_SENT_FAILED -> listener?.onError("登录取消")
                BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onCancel()
                else -> listener?.onError("未知错误 code:${baserResp.errCode},message:${baserResp.errStr}")
            }
        }
    }
}
