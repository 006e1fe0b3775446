/*
 * Implements login and sharing against the QQ SDK. Each call creates a Tencent instance from the
 * QQ APP_ID in the configuration and stores a BaseUIListener in uiListener. onResponse must later
 * receive the activity result so the SDK can deliver it to that listener. Because uiListener is a
 * single field, a newer login or share replaces the listener of an earlier unfinished one, and
 * onResponse expects a login or share to have set it.
 */
package com.quararen.lib_multi_share.platform.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.IcedShareConfiguration
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import java.util.Locale

class QQPlatform constructor(private val mContext: Context, private val mConfiguration : IcedShareConfiguration) : IPlatform {

    private lateinit var uiListener : IUiListener

    /**
     * Scans every installed package for the QQ package name, compared in lowercase. A null package
     * manager gives false.
     */
    private fun isAppInstalled(context: Context): Boolean {
        val packageManager = context.applicationContext.packageManager
        packageManager?.let {
            val pinfo = it.getInstalledPackages(0)
            for (pi in pinfo) {
                if ("com.tencent.mobileqq" == pi.packageName.lowercase(Locale.ENGLISH)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Throws IllegalArgumentException when the QQ config has no APP_ID or an empty one.
     * getAppConfig itself throws if platformConfig is null.
     */
    override fun checkEnvironment(context: Context) {
        val qqAppId = getAppConfig().get(IcedSharePlatformConfig.APP_ID);
        require(!qqAppId.isNullOrEmpty()) { "qqAppId未初始化" }
    }



    override fun oauthLogin(activity: Activity, listener: LoginListener) {
        val tencent = getTencent(activity)
        // An already valid session is cleared so the login below runs and reports through the
        // listener.
        if (tencent.isSessionValid) {
            tencent.logout(activity)
        }

        // On success the listener first gets onSuccess. parseLoginResp then sets the token and
        // fetches the user info for onGetUserInfo.
        uiListener = object : BaseUIListener(listener){
            override fun onComplete(obj: Any){
                listener.onSuccess()
                Log.d("QQLogin<------>", "授权成功")
                QQLoginHelper.parseLoginResp(activity, obj, tencent, listener)
            }
        }

        // Login uses scope "all", and its result arrives at uiListener only after onResponse
        // forwards the activity result.
        val tencent1 = getTencent(activity)
        tencent1.login(activity, "all", uiListener)

    }

    override fun share(
        activity: Activity,
        shareContent : BaseShareContent,
        platformType: PlatformType,
        listener: ShareListener
    ) {
        uiListener = object : BaseUIListener(listener) {
            override fun onComplete(obj: Any?) {
                listener.onSuccess()
            }
        }

        // QQ and QZONE both accept only the types isQQZoneTypeCheck allows. A rejected type
        // reports onError and returns before any SDK call, and other platform types do nothing.
        if (platformType == PlatformType.QQ) {
            if (!QQShareHelper.isQQZoneTypeCheck(shareContent.type!!)) {
                listener.onError("QQ好友分享只支持图片和网页分享")
                return
            }
            val params = QQShareHelper.buildFriendParams(shareContent, listener)
            // When buildFriendParams returns null, nothing is shared from here; that helper is
            // given the listener.
            params?.let {
                val tencent = getTencent(activity)
                tencent.shareToQQ(activity, it, uiListener)
            }
        } else {
            if (platformType == PlatformType.QZONE) {
                if (!QQShareHelper.isQQZoneTypeCheck(shareContent.type!!)) {
                    listener.onError("QQ空间分享只支持图片和网页分享")
                    return
                }
                // Web page content goes through shareToQzone, and any other allowed type is
                // published with publishToQzone.
                if (shareContent.type == MediaType.WEBPAGE) {
                    val qzoneWeb = QQShareHelper.shareQZoneWebParams(shareContent)
                    val tencent = getTencent(activity)
                    tencent.shareToQzone(activity, qzoneWeb, uiListener)
                } else {
                    val qzonePublish = QQShareHelper.publishQZoneParams(shareContent)
                    val tencent = getTencent(activity)
                    tencent.publishToQzone(activity, qzonePublish, uiListener)
                }
            }
        }
    }

    override fun onResponse(activity: Activity, data: Intent?, requestCode: Int, resultCode: Int) {
        // QQ登录与分享的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
    }

    override fun payment(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) { }


    private fun getTencent(activity : Activity) : Tencent{
        val tencent = Tencent.createInstance(
            getAppConfig().get(IcedSharePlatformConfig.APP_ID),
            activity
        );
        return tencent;
    }

    /**
     * Throws NullPointerException when the configuration has no platformConfig. The returned map
     * holds the QQ entries, read by key.
     */
    private fun getAppConfig() : Map<String, String>{
        val platformConfig = mConfiguration.platformConfig
        return platformConfig!!.getPlatformInfo(PlatformType.QQ)
    }

}
