/*
 * Contract for a view helper bound to a video player, receiving player status callbacks and
 * supplying its view.
 */
package com.fenrinor.player.video.contronller

import android.view.View
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.IVideoPlayer

/**
 * PlayerView View辅助操作
 * */
interface IController : PlayerStatusListener {
    fun attach(player: IVideoPlayer) {}
    fun getView(): View
    fun reset()
    fun detach()
}
