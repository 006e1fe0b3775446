/*
 * This platform only shares, passing text or image content to the system chooser. share requests
 * external storage write permission through RxPermissions, then builds the intent with
 * GenericHelper and starts it. Login, payment, the environment check and result handling are
 * empty.
 */
package com.quararen.lib_multi_share.platform.generic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class GenericPlatform : IPlatform {
    override fun checkEnvironment(context: Context) {  }

    override fun oauthLogin(activity: Activity, listener: LoginListener) {
    }


    override fun share(activity: Activity, shareContent : BaseShareContent, platformEnum: PlatformType, listener: ShareListener) {
        // The type must be non-null here. An unsupported type only shows a toast and control
        // continues, so createShareIntent returns null and nothing is started.
        if (!GenericHelper.isGenericShareType(shareContent.type!!)) {
            Toast.makeText(activity, "系统分享只支持文字和图片", Toast.LENGTH_SHORT).show()
        }
        // The cast requires a FragmentActivity caller. The chooser starts only after the
        // permission request emits, and the emitted Boolean is not read.
        RxPermissions(activity as FragmentActivity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(b: Boolean?) {
                    if (GenericHelper.createShareIntent(shareContent) != null) {
                        activity.startActivity(GenericHelper.createShareIntent(shareContent))
                    }
                }
            })

    }

    override fun onResponse(activity: Activity, data: Intent?, requestCode: Int, resultCode: Int) {

    }

    override fun payment(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) {
    }



}
