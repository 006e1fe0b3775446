/*
 * Logs each short-video callback and forwards it to the optional listener. With no listener,
 * createCustomView returns null and play events are only logged.
 */
package com.fenterex.video.shortCSJ.utils

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * 短视频组件回调监听默认实现
 */
class DefaultDrawListener @JvmOverloads constructor(private val listener: IDJXDrawListener? = null) :
    IDJXDrawListener {

    override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
        DemoLog.d("onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }

    override fun createCustomView(parent: ViewGroup?, extraInfo: MutableMap<String, Any>?): View? {
        DemoLog.d("createCustomView: $extraInfo")
        return listener?.createCustomView(parent, extraInfo)
    }
}
