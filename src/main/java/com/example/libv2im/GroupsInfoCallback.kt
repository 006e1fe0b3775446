/*
 * Passes the group info results on only when the list is non-null and non-empty; otherwise, and on
 * error, the callback is not called.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupsInfoCallback(private val callback: (List<Any>) -> Unit) :
    V2TIMValueCallback<List<V2TIMGroupInfoResult>> {

    override fun onSuccess(t: List<V2TIMGroupInfoResult>?) {
        if (t == null || t.size <= 0) {
            return
        }
        callback(t)
    }

    override fun onError(code: Int, desc: String?) {}
}
