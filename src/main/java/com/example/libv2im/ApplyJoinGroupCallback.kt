/*
 * Turns an SDK completion callback into one call of a (success, code, description) function;
 * success passes 0 and an empty description.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMCallback

class ApplyJoinGroupCallback(private val callback: (Boolean, Int, String) -> Unit) :
    V2TIMCallback {

    override fun onSuccess() {
        callback(true, 0, "")
    }

    override fun onError(code: Int, desc: String?) {
        // A null error description becomes an empty string, so the function never receives null.
        callback(false, code, desc ?: "")
    }
}
