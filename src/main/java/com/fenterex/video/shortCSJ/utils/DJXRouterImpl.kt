/*
 * Handles the SDK's login request by signing the user id and calling the SDK login service. The
 * signature is built from a fresh nonce, a timestamp in seconds and an ouid param holding the user
 * id. On success the SDK callback gets true; on failure it gets the code and message unchanged.
 */
package com.fenterex.video.shortCSJ.utils

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.quararen.logger.LogUtil

class DJXRouterImpl(userId:String) : IDJXRouter {

    /**
     * Mutable, and read at each onLogin call, so changing it affects the next login.
     */
    var userIds: String = userId

    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {
        LogUtil.d("DJXRouterImpl login-->$userIds")
        val nonce = SignUtil.nonce()
        // Millisecond time is reduced to whole seconds, for example 1700000000123 becomes
        // 1700000000.
        val timestamp = System.currentTimeMillis() / 1000
        val params = HashMap<String, String>()
        params["ouid"] = userIds
        val signString = DJXSdk.service().getSignString("YOUR_APP_TOKEN", nonce, timestamp, params)
        DJXSdk.service().login(signString, object : IDJXService.IDJXCallback<DJXUser> {
            override fun onSuccess(djxUser: DJXUser?, djxOthers: DJXOthers?) {
                LogUtil.d("短剧SDK：登录成功")
                callback?.onSuccess(true,null)
            }

            override fun onError(code: Int, msg: String?) {
                LogUtil.d("短剧SDK：登录失败")
                callback?.onError(code, msg)
            }
        })
    }
}
