/*
 * Adapts app state to the IM library's two provider interfaces. Each getter reads UserInfoManager
 * or EnvironmentConfig when it is called, so the values follow login and logout without
 * registering again.
 */
package com.galmeto.base.helper

import com.galmeto.base.GenerateTestUserSig
import com.galmeto.base.env.EnvironmentConfig
import com.im.libim.SdkConfig
import com.im.libim.UserinfoProvider

/**
 * The signed-in user as the IM signs in with it (IMManagerUser.userinfoProvider): "" as the uid
 * while nobody is signed in; the live login's sig where there is one, else a UserSig made for the uid.
 */
object ImUserinfoProvider : UserinfoProvider {
    /**
     * takeIf turns 0 into null so the elvis falls back; e.g. 1234 gives "1234".
     */
    override fun getUid(): String = UserInfoManager.getUserId().takeIf { it != 0 }?.toString() ?: ""

    override fun getAvatar(): String = UserInfoManager.getSubUserInfo()?.avatar ?: ""

    override fun getNickName(): String = UserInfoManager.getSubUserInfo()?.nickName ?: ""

    /**
     * uid is getUid() through property syntax, so the fallback is made for the same string the IM
     * uses.
     */
    override fun getSign(): String = UserInfoManager.getLoginModel()?.sig ?: GenerateTestUserSig.genTestUserSig(uid)

    override fun getLevel(): Int = UserInfoManager.getUserInfo()?.level ?: 1

    override fun getHost(): String = EnvironmentConfig.HOST_URL
}

/** The IM app of the server config (IMManagerUser.sdkConfig). */
object ImSdkConfig : SdkConfig {
    override fun getAppId(): Int = EnvironmentConfig.IMSDK_APPID

    override fun getAccountType(): Int = 0
}
