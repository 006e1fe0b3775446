package com.galmeto.bzupdate

import android.app.Activity
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.bzupdate.dialog.CommonDialog
import com.galmeto.bzupdate.dialog.UpdateDialog
import com.galmeto.update.UpdateDownloader
import com.galmeto.update.callback.IupdateDialogCallBack

object  UpdateHelper{
    fun startCheck(context: Activity): Boolean {
        // Without a config no comparison is possible, so no update flow starts.
        val config = UserInfoManager.getConfig() ?: return false
        val version = config.version
        var versionCode = Util.getAppVersionCode(context)
        // Returns true only when an upgrade flow was started, e.g. server version 12 against
        // installed 11.
        if (version > versionCode) {
            up(context)
            return true
        }
        return false
    }

    private fun up(context: Activity) {
        // Reads the config again rather than receiving it from startCheck, and returns quietly if
        // it is now missing.
        val config = UserInfoManager.getConfig() ?: return
        //强制升级
        if (config.is_force_update == 1) {
            toDown(context, config)
        }
        //非强制升级
        else {
            val dialog = CommonDialog()
            dialog.setContent(config.version_content)
            dialog.show(context, object : CommonDialog.Callback {
                override fun sure() {
                    toDown(context, config)
                }

                override fun cancel() {}
            })
        }
    }

    fun toDown(context: Activity, configBean: ConfigBean) {
        val dialog = UpdateDialog()
        dialog.show(context)
        val updater = UpdateDownloader(context)
        dialog.setCallBack {
            //安装拦截
            updater.install()
        }
        // Only progress and completion events are used; the cancel, start and isComplete callbacks
        // do nothing.
        updater.attachDialogCallBack("" + configBean.version,configBean.downUrl,"com.djs.tv.chat.fileProvider",true, object : IupdateDialogCallBack {
            override fun onCancel() {}
            override fun onDownStart() {}
            override fun onIsComplete() {}
            override fun onUpdateProgress(current: Long, total: Long) {
                //下载进度
                val percent = (current * 100 / total).toInt()
                dialog.setProgress(percent)
            }

            override fun onComplete(isFinish: Boolean) {
                //下载完成
                if (configBean.is_force_update == 0) {
                    //不是强制更新
                    dialog.cancelDialog()
                } else {
                    // A forced update does not dismiss the dialog; it is switched to its completed
                    // state instead.
                    dialog.setComplete()
                }
            }
        })
    }
}
