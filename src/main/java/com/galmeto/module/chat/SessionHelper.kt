/*
 * Registers a process-wide session listener with IMUIKit; init must run before avatar clicks are
 * handled. Tapping an avatar opens that sender's profile page, unless the sender is
 * Constant.ADMIN. Long-press does nothing.
 */
package com.galmeto.module.chat

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.prouter.PRouter
import com.galmeto.base.config.Constant
import com.galmeto.im.IMUIKit
import com.galmeto.im.SessionEventListener

object SessionHelper {
    fun init(){
        setSessionListener()
    }

    private fun setSessionListener() {
        IMUIKit.setSessionListener(object : SessionEventListener{
            override fun onAvatarClicked(context: Context, message: IMMessage<*>) {
                // Messages from Constant.ADMIN are skipped, so their avatar does not open a
                // profile.
                if (message.baseIMMessageBean.senderId != Constant.ADMIN) {
                    PRouter.openUrl(
                            context,
                            ARouter.getInstance().build("/main/USERINFOACTIVITY").withString(
                                "account",
                                message.baseIMMessageBean.senderId
                            ), null)
                }
            }

            override fun onAvatarLongClicked(context: Context, message: IMMessage<*>) {
            }

        })
    }
}
