package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Saving a draft reports to no caller.
 */
class SaveDraffContentCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
