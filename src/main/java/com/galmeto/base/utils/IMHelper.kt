/*
 * Calls the IM service's REST API directly over HTTP. Both methods build a query string with the
 * app id, the administrator identifier, a signature from GenerateTestUserSig and a 9-digit random
 * number. Each then posts a JSON body through HttpHelper and only logs the response.
 * sendMsgByService first checks the sender and the peer's push settings, and sends nothing when
 * they rule the message out.
 */
package com.galmeto.base.utils

import android.text.TextUtils

import com.example.basebean.bean.UserInfoSubBean
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.galmeto.base.GenerateTestUserSig
import com.galmeto.base.HttpHelper
import com.galmeto.base.RandomUtil
import com.galmeto.base.bean.OnLineBean
import com.galmeto.base.bean.PushConfigBean
import com.galmeto.base.bean.SendIMMSgBean
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager

import java.util.ArrayList

object IMHelper {

    fun checkOnLine(uid: String) {
        LogUtil.e("checkOnLine");
        val queryBuilder = StringBuffer("https://console.tim.qq.com/v4/openim/query_online_status?")
            .append("sdkappid=${EnvironmentConfig.IMSDK_APPID}")
            .append("&identifier=" + "administrator")
            .append("&usersig=" + GenerateTestUserSig.genTestUserSig("administrator"))
            .append("&random=" + RandomUtil.getNumSize(9))
            .append("&contenttype=json");
        val onLineBean =
            OnLineBean()
        val toAccount: MutableList<String> =
            ArrayList()
        toAccount.add(uid)
        // The online query covers a single account, wrapped in a one-element list.
        onLineBean.to_Account = toAccount

        HttpHelper.getInstance().post(queryBuilder.toString(), JsonUtil.toJson(onLineBean),
            object : HttpHelper.SendCallback {
                override fun onSendSucc(body: String) {
                    LogUtil.e("checkOnLine2-->$body");
                }
            })
    }


    fun sendMsgByService(
        peerUserinfo: UserInfoSubBean?,
        peerId: String,
        title: String,
        content: String
    ) {
        val subUserInfo = UserInfoManager.getSubUserInfo()
        // A logged-in user with this literal id never sends. The same literal is passed to
        // getTxtSendData below.
        if(subUserInfo?.userId=="123456"){
            return
        }
            // Defaults apply when the peer is null or has an empty msgPushConfig. Otherwise the
            // peer's JSON settings replace them.
            var pushConfigBean = PushConfigBean();
        peerUserinfo?.run {
            if (!TextUtils.isEmpty(this.msgPushConfig)) {
                pushConfigBean = JsonUtil.fromJson(
                    this.msgPushConfig,
                    PushConfigBean::class.java
                );
            }
        }
        // 不推送相关消息
        if ((content.contains("解锁了您的微信") && pushConfigBean.weixinMsg == 1)
            || (content.contains("访问了您的主页") && pushConfigBean.visitMsg == 1)
            || (content.contains("评价了您的动态") && pushConfigBean.commentMsg == 1)
            || (content.contains("关注了您") && pushConfigBean.followMsg == 1)
            || (content.contains("点赞了您的动态") && pushConfigBean.likeMsg == 1)
        ) {
            // This is reached when content holds one of the phrases and that kind's flag is 1, for
            // example 关注了您 with followMsg 1. Any other flag value lets the message through.
            return;
        }
        // 接收私信通知
        if (pushConfigBean.chatMsg == 1) {
            // A chatMsg of 1 stops every message, whatever its content.
            return;
        }
        val queryBuilder = StringBuffer("https://console.tim.qq.com/v4/openim/sendmsg?")
            .append("sdkappid=${EnvironmentConfig.IMSDK_APPID}")
            .append("&identifier=" + "administrator")
            .append("&usersig=" + GenerateTestUserSig.genTestUserSig("administrator"))
            .append("&random=" + RandomUtil.getNumSize(9))
            .append("&contenttype=json");
        val sendIMMSgBean =
            SendIMMSgBean()

        // The fixed literal id checked above is the first argument, ahead of peerId, title and
        // content.
        sendIMMSgBean.getTxtSendData("123456", peerId, title, content)
        HttpHelper.getInstance().post(queryBuilder.toString(), JsonUtil.toJson(sendIMMSgBean),
            object : HttpHelper.SendCallback {
                override fun onSendSucc(body: String) {
                    LogUtil.e("sendMsgByService-->$body");
                }

            })
    }

}
