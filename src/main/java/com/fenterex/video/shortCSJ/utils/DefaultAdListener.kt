package com.fenterex.video.shortCSJ.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * 广告组件回调监听默认实现
 */
class DefaultAdListener @JvmOverloads constructor(private val listener: IDJXAdListener? = null) :
    IDJXAdListener()
