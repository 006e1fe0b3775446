/*
 * Implements the IPlatform contract for WeChat login, share and payment through the WeChat
 * OpenSDK. Each operation registers the configured app id, sends a request to the WeChat app and
 * stores its listener in mListener. The result arrives later through onResponse, which routes it
 * by response kind to the pay codes, WxLoginHelper or WxShareHelper, then clears the listener.
 * Only one pending operation is tracked, so a new call replaces the listener of an unfinished one.
 * All app ids come from getAppConfig, which needs the configuration's platformConfig to be set.
 */
package com.quararen.lib_multi_share.platform.wx

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.IcedShareConfiguration
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 *
 * 描述 微信分享、登录、支付平台的实现
 *
 */
class WxPlatform(
    private var mContext: Context,
    private var mConfiguration: IcedShareConfiguration
) : IPlatform {

    /**
     * Typed as the common BaseListener so one field can hold login, share and pay listeners alike.
     */
    private var mListener: BaseListener? = null

    /**
     * Compared with baseResp.type in onResponse to tell login responses (1) from share responses
     * (2).
     */
    private val TYPE_LOGIN = 1
    private val TYPE_SHARE = 2

    override fun checkEnvironment(context: Context) {
        // require throws IllegalArgumentException with the given message. A missing or empty app
        // id fails before the install check runs.
        require(getAppConfig()[IcedSharePlatformConfig.APP_ID]?.isNotEmpty() ?: false) {
            "weixinAppId未初始化"
        }
        require(getWXApi().isWXAppInstalled) {
            "当前设备未安装微信"
        }
    }

    /**
     * 登录接口
     */
    override fun oauthLogin(activity: Activity, listener: LoginListener) {
        val appId = getAppConfig()[IcedSharePlatformConfig.APP_ID]
        val wxAPi = getWXApi()
        wxAPi.registerApp(appId)
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        wxAPi.sendReq(request)
        mListener = listener
    }

    /**
     * 描述 分享
     */
    override fun share(
        activity: Activity,
        shareContent: BaseShareContent,
        platformEnum: PlatformType,
        listener: ShareListener
    ) {
        // type must be non-null or !! throws. Unsupported types are reported at once and no
        // request is sent, so mListener stays unchanged.
        if (!WxShareHelper.isWxShareType(shareContent.type!!)) {
            listener.onError("微信分享只支持文字、图片和网页分享")
            return
        }
        val appId = getAppConfig()[IcedSharePlatformConfig.APP_ID]
        val wxApi = getWXApi()
        wxApi.registerApp(appId)
        wxApi.sendReq(WxShareHelper.createRequest(shareContent,platformEnum))
        mListener = listener

    }

    /**
     * 描述 微信支付
     */
    override fun payment(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) {
        mListener = payListener
        val appId = getAppConfig()[IcedSharePlatformConfig.APP_ID]
        val wxAPi = getWXApi()
        wxAPi.registerApp(appId)
        val req = PayReq()
        req.run {
            this.appId = wxPayBean.appid
            partnerId = wxPayBean.partnerid
            prepayId = wxPayBean.prepayid
            // packageValue and extData are fixed values; every other field is copied unchanged
            // from wxPayBean.
            packageValue = "Sign=WXPay"
            nonceStr = wxPayBean.noncestr
            timeStamp = wxPayBean.timestamp
            sign = wxPayBean.sign
            extData = "app data"
        }
        wxAPi.sendReq(req)
    }

    /**
     * 响应接口
     */
    override fun onResponse(activity: Activity, data: Intent?, requestCode: Int, resultCode: Int) {
        getWXApi().handleIntent(data, object : IWXAPIEventHandler {
            override fun onResp(baseResp: BaseResp) {
                if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    // Pay codes other than -1, 0 and -2 match no branch, so no callback fires, yet
                    // the listener is still cleared below.
                    when (baseResp.errCode) {
                        -1 -> mListener?.onError("支付错误")
                        0 -> mListener?.onSuccess()
                        -2 -> mListener?.onCancel()
                    }
                } else if (baseResp is SendAuth.Resp && baseResp.type == TYPE_LOGIN) {
                    WxLoginHelper.parseLoginResp(baseResp, mListener)
                } else if (baseResp is SendMessageToWX.Resp && baseResp.type == TYPE_SHARE) {
                    WxShareHelper.parseShareResp(baseResp, mListener)
                }
                // The passed activity is finished after every response of any kind, and in onReq
                // as well.
                activity.finish()
                mListener = null
            }

            override fun onReq(req: BaseReq) {
                activity.finish()
            }
        })
    }

    private fun getWXApi(): IWXAPI {
        // A new IWXAPI is created on every call rather than cached, always with the configured app
        // id and true as the third argument.
        return WXAPIFactory.createWXAPI(
            mContext,
            getAppConfig()[IcedSharePlatformConfig.APP_ID], true
        )
    }

    fun getAppConfig(): Map<String, String> {
        return mConfiguration.platformConfig!!.getPlatformInfo(PlatformType.WEIXIN)
    }


}
