/*
 * Contract every platform implementation fulfils: IcedShare creates one, calls checkEnvironment
 * first, and only then share, oauthLogin or payment. onResponse takes a result Intent, with
 * request and result codes defaulting to 0.
 */
package com.quararen.lib_multi_share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.platform.wx.WxPayBean

interface IPlatform {


    /**
     * platformEnum lets one implementation tell related targets apart, for example QQ versus
     * QZONE, which IcedShare both maps to QQPlatform.
     */
    fun share(
        activity: Activity,
        shareContent: BaseShareContent,
        platformEnum: PlatformType,
        listener: ShareListener
    )

    /**
     * 授权登录
     */
    fun oauthLogin(
        activity: Activity,
        listener: LoginListener
    )


    /**
     * 检查环境
     */
    fun checkEnvironment(context: Context)


    /**
     * 微信支付
     * @param wxPayBean 微信支付请求body
     * @param payListener 支付结果回调
     */
    fun payment(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener)


    /**
     * 获取回调
     */
    fun onResponse(activity : Activity,data: Intent?, requestCode: Int=0, resultCode: Int=0,)
}
