package com.galmeto.base.helper

import com.fenterex.video.base.EnvironmentConfig
import com.fenterex.video.bean.ConfigBean
import com.fenterex.video.bean.UserInfoComBean
import com.fenterex.video.util.AppUtil

/**
 * 调用configbean值之前调用init
 */
object UserInfoManager {
    private var mUserInfoSub: UserInfoComBean? = null
    /**
     * Captured once, when the object is first loaded, not on each read.
     */
    var currentTime = System.currentTimeMillis()
    fun init() {
        configBean = ConfigBean()
    }

    fun getCoin(): Int {
        if (mUserInfoSub != null) {
            return mUserInfoSub!!.coin
        }
        return 0
    }

    fun updateCoin(coin: Int) {
        // Does nothing when no user info has been set.
        mUserInfoSub?.let { it.coin = coin }
    }

    fun updateUserInfo(userInfo: UserInfoComBean?) {
        mUserInfoSub = userInfo
    }

    val isVip: Boolean
        get() =

            false


    fun isAudio() =
        configBean.let {
            // True only when auditMode is 1 and audio_version equals the installed version code.
            it.auditMode == 1 && it.audio_version == AppUtil.getVersionCode()
        }

    /**
     * Reading this before init or updateConfig throws UninitializedPropertyAccessException.
     */
    lateinit var configBean: ConfigBean

    fun updateConfig(config: ConfigBean) {

        // The SDK app id and the map keys are copied into global config together with the stored
        // bean.
        EnvironmentConfig.IMSDK_APPID = config.app_id
        UserInfoManager.configBean = config
        EnvironmentConfig.baidu_key = config.baidu_key
        EnvironmentConfig.baidu_sec = config.baidu_sec
    }

    fun getConfig(): ConfigBean = configBean

val comUserInfo: UserInfoComBean?
    get() = mUserInfoSub

}
