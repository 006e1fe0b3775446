/*
 * A video player that forwards setup and release to mPlayerEngine after the base class has handled
 * them, and registers each added controller as a status listener.
 */
package com.fenrinor.player.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.contronller.IController

/**
 * 优美 的Video 播放器
 */
open class HappyVideoPlayer : AbsVideoPlayer {

    /**
     * context must be non-null; the !! throws NullPointerException otherwise.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    /**
     * 设置播放的链接
     * @param uir 播放链接
     */
    override fun onSetUp(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        super.onSetUp(uir, headers, preLoading)
        mPlayerEngine?.setUp(uir, headers, preLoading)
    }

    override fun init() {
        super.init()
        initListener()
    }

    /**
     * 添加控制器
     */
    override fun addController(controller: IController) {
        super.addController(controller)
        // The controller must also implement PlayerStatusListener, or the cast throws
        // ClassCastException.
        addPlayStatusListener(controller as PlayerStatusListener, true)
    }

    override fun releasePlayer() {
        super.releasePlayer()
        mPlayerEngine?.releasePlayer()
    }
}
