/*
 * Opens the forgot-password flow for a merchant. It tries a scheme taken from settings first and
 * falls back to an H5 page. openForgetPass normalises its arguments, openForgetPassRoute chooses
 * the route, and openH5ForgetPass builds the web page and starts it through the registered H5
 * service. On both routes the token is sent as merchant_id and the uid as app_id.
 */
package com.bytedance.sdk.empay.proguard.degrade

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayHostInfo
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager
import com.android.ttcjpaysdk.base.settings.bean.CJPayMigrateToLynxSchemas
import com.bytedance.sdk.empay.proguard.url.UrlProvider

// 跳转
object CashierRouter {

    fun openForgetPass(
            uid: String?,
            token: String?,
            context: Context?,
            routePath: String? = "",
    ) {
        // A null context ends the call silently, and a null uid, token or routePath becomes an
        // empty string, so the private routes only ever receive non-null values.
        val iContext: Context =
                context
                        ?: run {
                            return
                        }
        val safeUid = uid ?: ""
        val safeToken = token ?: ""
        val safeRoutePath = routePath ?: ""
        openForgetPassRoute(safeUid, safeToken, iContext, safeRoutePath)
    }

    private fun openForgetPassRoute(uid: String, token: String, context: Context, routePath: String) {
        val schemas: CJPayMigrateToLynxSchemas? =
                CJPaySettingsManager.getInstance().getMigrateToLynxSchemas()
        val schema = schemas?.forgetpass_schema ?: ""
        if (!schema.isBlank()) {
            // The ids are appended with "&", so the schema must already carry a query string; for
            // example, schema "s?a=1" with token "m1" and uid "u1" gives
            // "s?a=1&merchant_id=m1&app_id=u1".
            val finalSchema = schema + "&merchant_id=" + token + "&app_id=" + uid
            try {
                // The context-aware callback takes priority over the plain one. If neither is
                // registered, nothing opens and no H5 fallback runs; only an exception thrown by a
                // callback sends the user to the H5 page.
                if (CJPayCallBackCenter.getInstance().getOpenSchemeWithContextCallback() != null) {
                    CJPayCallBackCenter.getInstance().getOpenSchemeWithContextCallback().openScheme(context, finalSchema)
                } else if (CJPayCallBackCenter.getInstance().getOpenSchemeCallback() != null) {
                    CJPayCallBackCenter.getInstance().getOpenSchemeCallback().openScheme(finalSchema)
                }
            } catch (e: Exception) {
                openH5ForgetPass(uid, token, context, routePath)
            }
        } else {
            openH5ForgetPass(uid, token, context, routePath)
        }
    }

    private fun openH5ForgetPass(
            uid: String,
            token: String,
            context: Context,
            routePath: String,
    ) {
        // routePath is concatenated with no separator, so a value like "&from=x" yields
        // "...&app_id=u1&from=x".
        var url =
                UrlProvider.getBaseUrl() +
                        "/usercenter/setpass/guide?merchant_id=" +
                        token +
                        "&app_id=" +
                        uid +
                        routePath
        val h5Service =
                CJPayServiceManager.getInstance()
                        .getIService(ICJPayH5Service::class.java)

        val hostInfo = CJPayHostInfo()
        hostInfo.merchantId = token
        hostInfo.appId = uid

        val param: H5ParamBuilder = H5ParamBuilder()
            .setContext(context)
            .setUrl(url)
            .setHostInfo(CJPayHostInfo.Companion.toJson(hostInfo))
        // If no H5 service is registered, the call does nothing.
        if (h5Service != null) {
            h5Service.startH5(param)
        }
    }
}
