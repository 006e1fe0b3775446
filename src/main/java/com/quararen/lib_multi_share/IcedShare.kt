/*
 * Single entry point that routes share, authorised login and WeChat payment requests to a platform
 * implementation. init must run first, because every request reads the lateinit configuration.
 * Each request builds a fresh platform through newPlatform and runs its environment check. Any
 * failure shows a toast and is reported through the listener's onError instead of being thrown. On
 * success the platform is stored in curPlatForm before the operation starts, and share and login
 * also record its type.
 */
package com.quararen.lib_multi_share

import android.app.Activity
import android.app.Application
import android.widget.Toast
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.ShareContentText
import com.quararen.lib_multi_share.content.ShareContentWebPage
import com.quararen.lib_multi_share.content.ShareContextPic
import com.quararen.lib_multi_share.platform.generic.GenericPlatform
import com.quararen.lib_multi_share.platform.qq.QQPlatform
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.quararen.lib_multi_share.platform.wx.WxPlatform

object IcedShare {

    /**
     * Read inside each request's try block, so a request made before init fails with
     * UninitializedPropertyAccessException and reaches the caller only as a toast and onError.
     */
    private lateinit var mShareConfiguration: IcedShareConfiguration

    var mApplication: Application? = null


    /**
     * Assigned only after the checks pass, so a failed request leaves the previous platform in
     * place.
     */
    var curPlatForm: IPlatform? = null
        private set

    /**
     * pay never updates this, so after a payment it still holds the type from the last share or
     * login.
     */
    var getCurPlaformType: PlatformType? = null
        private set


    /**
     * 初始化必须方法
     */
    @JvmStatic
    fun init(application: Application, configuration: IcedShareConfiguration) {
        mApplication = application;
        mShareConfiguration = configuration

    }

    /**
     * 分享...
     * @param activity 上下文
     * @param shareEntity 分享实体
     * @param listener 分享回调
     */
    @JvmStatic
    fun share(
        activity: Activity, shareEntity: IcedShareEntity?, listener: ShareListener = ShareListener()
    ) {
        val platform: IPlatform?;
        try {
            if (shareEntity == null || shareEntity.platformType == null) {
                throw IllegalArgumentException("params参数配置不能为空")
            }
            //1.配置相关检查
            platform = newPlatform(activity, shareEntity.platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：${shareEntity.platformType}")


            //2.平台环境检查
            platform.checkEnvironment(activity)

        } catch (e: Throwable) {
            // The same message goes to the user as a toast and to the listener, and the method
            // returns before any state is changed.
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }
        //获取分享的平台
        getCurPlaformType = shareEntity.platformType

        //3.根据分享类型构建不同的分享实体
        val shareContent: BaseShareContent = when {
            // Content is chosen by priority: web URL, then image, then text. An entity with both
            // mWebUrl and mImage set is shared as a web page, and mImage is ignored. With nothing
            // set, an empty text is shared.
            shareEntity.mWebUrl != null -> ShareContentWebPage(
                shareEntity.mWebTitle,
                shareEntity.mWebDescription,
                shareEntity.mWebUrl,
                shareEntity.mWebBitmap,
                shareEntity.mWebImagePath
            )
            // Either a Bitmap or a file path is enough to pick a picture share; both are passed
            // along with the activity.
            shareEntity.mImage != null || shareEntity.mImagePath != null -> ShareContextPic(
                shareEntity.mImage,
                shareEntity.mImagePath,
                activity
            )

            else -> ShareContentText(shareEntity.mText ?: "")
        }

        // Recorded just before share is invoked, after content construction has succeeded.
        curPlatForm  = platform

        //4.开始分享，并传递相关参数
        platform.share(activity, shareContent, shareEntity.platformType, listener)

    }


    /**
     * 授权登录
     * @param activity 上下文
     * @param listener 授权回调
     */
    @JvmStatic
    fun authLogin(
        activity: Activity,
        platformType: PlatformType,
        listener: LoginListener
    ) {
        val platform: IPlatform?;
        try {
            //1.配置相关检查
            platform = newPlatform(activity, platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：$platformType")

            //2.平台环境检查
            platform.checkEnvironment(activity)

        } catch (e: Throwable) {
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }

        getCurPlaformType = platformType
        curPlatForm  = platform

        //5.相关参数配置，检查完毕，执行操作。并将回调返回
        platform.oauthLogin(activity, listener)
    }


    /**
     * 微信支付
     * 用于微信开放平台进行APP支付（Android目前也只接入了微信支付）
     * @param wxPayBean
     */
    @JvmStatic
    fun pay(activity: Activity,wxPayBean: WxPayBean,platformType:PlatformType,listener: PayListener){
        val platform: IPlatform?;
        try {

            // Checked before any platform is created. A QQ request, for example, ends in an
            // IllegalArgumentException that is reported through onError.
            if(platformType!=PlatformType.WEIXIN){
                throw IllegalArgumentException("支付只支持微信支付~")
            }

            //1.配置相关检查
            platform = newPlatform(activity, platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：$platformType")

            //2.平台环境检查
            platform.checkEnvironment(activity)

        } catch (e: Throwable) {
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }
        curPlatForm  = platform
        platform.payment(activity,wxPayBean,listener)
    }


    /**
     * Returns a new instance on every call. QQ and QZONE share QQPlatform, WEIXIN and
     * WEIXIN_MONMENT share WxPlatform, and GENERIC takes no configuration. Any other type yields
     * null, which callers turn into an UnsupportedOperationException.
     */
    private fun newPlatform(
        context: Activity,
        platformEnum: PlatformType,
        shareConfiguration: IcedShareConfiguration
    ): IPlatform? {
        return when (platformEnum) {
            PlatformType.QQ, PlatformType.QZONE -> QQPlatform(
                context, shareConfiguration
            )
            PlatformType.WEIXIN, PlatformType.WEIXIN_MONMENT -> WxPlatform(
                context, shareConfiguration
            )

            PlatformType.GENERIC -> GenericPlatform(

            )
            else -> {
                null
            }
        }
    }

}
