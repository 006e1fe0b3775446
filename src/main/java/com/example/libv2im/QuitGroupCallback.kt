package com.example.libv2im

import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Quitting a group reports to no caller; a failure is only logged.
 */
class QuitGroupCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
        LogUtil.e("quitGroup error $code $desc")
    }
}
