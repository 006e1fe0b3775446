/*
 * Acts on an incoming link without showing a screen: it closes itself at once and, only when the
 * full link text equals the exit link, cancels any loading dialog, opens the login screen with a
 * notice on top of the current activity and calls EnvironmentConfig.onLogout.
 */
package com.galbezo.sub.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.widget.LoadingDialog

class SchemeHandlerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // only handles the link: it shows nothing, so it leaves no blank screen behind
        finish()
        // finish only schedules the close, so the rest of onCreate still runs and can read the
        // link.
        val data: Uri? = intent.data
        LogUtil.e("onForceOffline-SchemeHandlerActivity")
        if (data == null) {
            return
        }

        val scheme = data.scheme
        val host = data.getHost()
        val path = data.path

        val dataStr = data.toString()
        // The whole link text must match, so a link with an added query or path segment falls
        // through and nothing happens.
        when (dataStr) {
            "yuquan://yubaby/exitApp" -> {
                LogUtil.e("onForceOffline-onReceiveExitMsg")
                onReceiveExitMsg()
            }

        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent);
    }

    private fun onReceiveExitMsg() {
        LogUtil.e("onForceOffline-onReceiveExitMsg RouterConstant.Login")
        LoadingDialog.getInstance().cancelLoadingDialog()

        var postcard = ARouter.getInstance().build("/login/login")
            .withString("tip", "您的账号于另一台手机上登录")

        var topActivity = ActivityManager.get().currentActivity()
        PRouter.openUrl(topActivity, postcard)
        EnvironmentConfig.onLogout(2)

    }
}
