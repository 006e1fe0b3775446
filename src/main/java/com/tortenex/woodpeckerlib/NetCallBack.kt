/*
 * Callback pair reporting a parsed network response, or a failure code and message.
 */
package com.tortenex.woodpeckerlib

/**
 *@desc: 网络请求回调
 */
interface NetCallBack{
    fun onSuccess(result:ResponseEntity)
    fun onFail(code:Int,msg:String)
}
