/*
 * Wraps an optional IDJXDramaListener. Each callback is logged through DemoLog and then forwarded,
 * so with no listener the drama page keeps the base behaviour and gets no custom view.
 */
package com.fenterex.video.shortCSJ.utils

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * 短剧组件回调监听默认实现
 */
class DefaultDramaListener @JvmOverloads constructor(private val listener: IDJXDramaListener? = null) :
    IDJXDramaListener() {

    override fun onDJXPageChange(position: Int, map: MutableMap<String, Any>?) {
        // The base class runs first, then the wrapped listener.
        super.onDJXPageChange(position, map)
        DemoLog.d("onDJXPageChange: $position, $map")
        listener?.onDJXPageChange(position, map)
    }

    override fun createCustomView(parent: ViewGroup?, map: MutableMap<String, Any>?): View? {
        DemoLog.d("createCustomView: $map")
        return listener?.createCustomView(parent, map)
    }

    override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
        super.onDJXVideoPlay(map)
        DemoLog.d("onDJXVideoPlay: $map")
        listener?.onDJXVideoPlay(map)
    }
}
