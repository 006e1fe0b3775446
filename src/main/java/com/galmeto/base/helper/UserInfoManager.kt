package com.galmeto.base.helper

import android.text.TextUtils
import com.example.basebean.UserInfoBean
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.UserInfo
import com.example.basebean.bean.UserInfoSubBean
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.config.Util
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil

/**
 * 调用configbean值之前调用init
 */
object UserInfoManager {
    private var mUserInfoSub: UserInfoSubBean? = null

    /** 登录信息 (uid, token, level...) */
    private var mLoginModel: LoginModel? = null

    /** 直播/礼物 用户信息 */
    private var mUserInfo: UserInfo? = null

    /**
     * Captured once, when the object is first loaded, not on each read.
     */
    @get:JvmName("currentTimeValue")
    @set:JvmName("currentTimeValue")
    var currentTime = System.currentTimeMillis()

    fun getCurrentTime(): Long = currentTime

    /** 服务器时间 (ms) */
    fun setCurrentTime(time: Long) {
        currentTime = time
    }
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

    fun updateUserInfo(userInfo: UserInfoSubBean?) {
        mUserInfoSub = userInfo
        // the IM messages read the signed-in user (id, name, avatar) from UserInfoBean
        UserInfoBean.mUserInfo = userInfo
    }

    fun getSubUserInfo(): UserInfoSubBean? = mUserInfoSub

    val subUserInfo: UserInfoSubBean?
        @JvmName("subUserInfoValue") get() = mUserInfoSub

    fun updateUserInfo(userInfo: UserInfo?) {
        mUserInfo = userInfo
    }

    fun getUserInfo(): UserInfo? = mUserInfo

    val userInfo: UserInfo?
        @JvmName("userInfoValue") get() = mUserInfo

    fun updateLoginModel(loginModel: LoginModel?) {
        mLoginModel = loginModel
    }

    fun getLoginModel(): LoginModel? = mLoginModel

    val loginModel: LoginModel?
        @JvmName("loginModelValue") get() = mLoginModel

    /**
     * 账号切换: the new account's login model replaces the old one, and the old account's user
     * info is dropped until it is loaded again.
     */
    fun onLogSwitch(loginModel: LoginModel?) {
        mLoginModel = loginModel
        mUserInfo = null
        mUserInfoSub = null
    }

    /** Drops everything of the logged-in user. */
    fun clear() {
        mLoginModel = null
        mUserInfo = null
        mUserInfoSub = null
    }

    /** The live login's uid, else this program's signed-in user's id. */
    fun getUserId(): Int = mLoginModel?.uid ?: mUserInfoSub?.userId?.toIntOrNull() ?: 0

    val userId: Int
        @JvmName("userIdValue") get() = getUserId()

    fun getUserName(): String? = mLoginModel?.nickname

    /**
     * The profile holds what the add-data screen asks for: nickname, address, relationship
     * status, purpose, birthday and a known sex.
     */
    fun isDataOk(): Boolean {
        val info = mUserInfoSub ?: return false
        return !TextUtils.isEmpty(info.nickName)
                && !TextUtils.isEmpty(info.address)
                && !TextUtils.isEmpty(info.qinggan)
                && !TextUtils.isEmpty(info.purpose)
                && !TextUtils.isEmpty(info.birthday)
                && !TextUtils.isEmpty(info.sex) && info.sex != "未知"
    }

    /**
     * VIP while the membership's expiry is not before the server time.
     */
    fun isVip(): Boolean {
        val info = mUserInfoSub ?: return false
        if (TextUtils.isEmpty(info.vip_expiration_time)) {
            return false
        }
        return Util.strToDate(info.vip_expiration_time) >= currentTime
    }


    val isAudio: Boolean
        @JvmName("isAudioValue") get() = isAudio()

    fun isAudio() =
        configBean.let {
            // True only when auditMode is 1 and audio_version equals the installed version code.
            it.auditMode == 1 && it.audio_version == AppUtil.getVersionCode(AppCache.getContext())
        }

    /**
     * Reading this before init or updateConfig throws UninitializedPropertyAccessException.
     */
    @get:JvmName("configBeanValue")
    @set:JvmName("configBeanValue")
    lateinit var configBean: ConfigBean

    fun getConfigBean(): ConfigBean = configBean

    fun updateConfig(config: ConfigBean) {

        // The SDK app id and the map keys are copied into global config together with the stored
        // bean.
        EnvironmentConfig.IMSDK_APPID = config.app_id
        UserInfoManager.configBean = config
        EnvironmentConfig.baidu_key = config.baidu_key
        EnvironmentConfig.baidu_sec = config.baidu_sec
    }

    fun getConfig(): ConfigBean = configBean

val comUserInfo: UserInfoSubBean?
    @JvmName("comUserInfoValue") get() = mUserInfoSub

    fun getComUserInfo(): UserInfoSubBean? = mUserInfoSub

}
