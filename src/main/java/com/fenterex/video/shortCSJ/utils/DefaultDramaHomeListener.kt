/*
 * Default home listener. It runs the base onItemClick, logs the drama and map, then forwards both
 * to the wrapped listener, or skips that step when there is none.
 */
package com.fenterex.video.shortCSJ.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * 短剧中心回调监听默认实现
 */
class DefaultDramaHomeListener @JvmOverloads constructor(private val listener: IDJXDramaHomeListener? = null) :
    IDJXDramaHomeListener() {

    override fun onItemClick(drama: DJXDrama?, map: MutableMap<String, Any>?) {
        super.onItemClick(drama, map)
        DemoLog.d("onItemClick: $drama, $map")
        listener?.onItemClick(drama, map)
    }

}
