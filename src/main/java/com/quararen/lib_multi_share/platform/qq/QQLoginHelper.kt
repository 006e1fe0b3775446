/*
 * Finishes a QQ login in two steps. parseLoginResp reads the token fields from the login JSON and
 * stores them on the Tencent instance. updateUserInfo then fetches the profile and reports it as
 * an AuthUserInfo through onGetUserInfo. The object passed in must be a JSONObject.
 */
package com.quararen.lib_multi_share.platform.qq

import android.app.Activity
import android.text.TextUtils
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import org.json.JSONObject

object QQLoginHelper {

    fun parseLoginResp(activity: Activity, obj: Any, mTecent : Tencent, listener: LoginListener) {
        val jsonObject = obj as JSONObject

        // A missing key makes getString throw. The exception is only printed, so neither
        // onGetUserInfo nor onError is called.
        try {
            val accessToken = jsonObject.getString("access_token")
            val expiresIn = jsonObject.getString("expires_in")
            val openId = jsonObject.getString("openid")
            // The credentials are stored only when all three values are non-empty. updateUserInfo
            // runs either way and reports an empty AuthUserInfo if the session is not valid.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(
                    expiresIn
                ) && !TextUtils.isEmpty(openId)
            ) {
                mTecent.setAccessToken(accessToken, expiresIn)
                mTecent.openId = openId
            }

            updateUserInfo(activity, mTecent, openId, listener);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun updateUserInfo(activity: Activity, mTecent : Tencent, userId : String, loginListener: LoginListener) {
        if (mTecent.isSessionValid) {
            val listener: IUiListener =  object : BaseUIListener(loginListener) {
                override fun onComplete(obj: Any?) {
                    // The values of nickname, gender and figureurl_qq_2 are passed in that order,
                    // with the caller's userId last rather than a value from this response.
                    val jsonObject = obj as JSONObject
                    val nickName = jsonObject.getString("nickname")
                    val sex = jsonObject.getString("gender")
                    val headImgUrl = jsonObject.getString("figureurl_qq_2")
                    val info =
                        AuthUserInfo(
                            nickName,
                            sex,
                            headImgUrl,
                            userId
                        )
                    loginListener.onGetUserInfo(info)
                }
            }

            val info = UserInfo(activity, mTecent.qqToken)
            info.getUserInfo(listener)
        } else {
            loginListener.onGetUserInfo(AuthUserInfo())

        }
    }
}
