/*
 * Completion callback for IM operations: success, or failure with an error code and message.
 */
package com.im.libim.iminterface

/***
 * 回调集合
 */
interface IMTIMCallBack {
    fun success()

    fun onError(errorCode: Int, errorMsg: String)
}
