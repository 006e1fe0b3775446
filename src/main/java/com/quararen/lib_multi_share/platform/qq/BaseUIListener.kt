/*
 * Adapts the QQ SDK callbacks to the library's BaseListener: cancel goes to onCancel, warnings and
 * errors become onError strings, and subclasses supply onComplete.
 */
package com.quararen.lib_multi_share.platform.qq

import com.quararen.lib_multi_share.BaseListener
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError

/**
 * QQ回调的基类，取消、警告和错误都转发给通用监听
 */
abstract class BaseUIListener constructor(
    listener: BaseListener
) : DefaultUiListener() {
    var listener: BaseListener

    init {
        this.listener = listener
    }

    override fun onCancel() {
        listener.onCancel()
    }

    override fun onWarning(code: Int) {
        // Code -19 gets a fixed message, and any other warning code is passed on as its decimal
        // text.
        if (code == -19) {
            listener.onError("onWarning: 请授权手Q访问分享的文件的读取权限!\"")
        } else {
            listener.onError(code.toString())
        }
    }

    override fun onError(error: UiError?) {
        listener.onError("未知错误 code:" + error?.errorCode + ",message:" + error?.errorMessage)
    }


}
