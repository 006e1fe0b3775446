/*
 * Singleton owning one lazily created engine shared by all list players, plus the shared config
 * and the player currently holding it. init must run before the engine is first requested, since
 * creation reads the stored context. attchSuface moves ownership from one player to the next;
 * dettach drops it.
 */
package com.fenrinor.player.video.list

import android.content.Context
import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.HappyEngineFactor
import com.fenrinor.player.video.IVideoPlayer

object ListEngineManager {

    private var context: Context? = null
    private var engineType: EngineType = EngineType.MEDIA_PLAYER
    private var lazyPlayerEngine: AbsPlayerEngine? = null
    private val config: PlayerConfig = PlayerConfig()
    private var currentVideoPlayer: IVideoPlayer? = null
    private var lastScrollOutCall: (() -> Unit)? = null

    fun init(
        context: Context,
        engineType: EngineType,
        isFromLastPosition: Boolean,
        loop: Boolean,
        cache: Boolean,
    ) {
        this.context = context
        this.engineType = engineType
        config
            .setFromLastPosition(isFromLastPosition)
            .setLoop(loop)
            .setUseCache(cache)

    }

    private fun newPlayer(): AbsPlayerEngine {
        val newPlayer = HappyEngineFactor.newPlayer(context!!.applicationContext, engineType)
        newPlayer.setPlayerConfig(config)
        return newPlayer
    }

    fun getMPlayerEngine(): AbsPlayerEngine {
        if (lazyPlayerEngine == null) {
            lazyPlayerEngine = newPlayer()
        }
        return lazyPlayerEngine!!
    }

    fun getCurrentVideoPlayer() = currentVideoPlayer
    fun getLastScrollOutCall() = lastScrollOutCall
    /**
     * Order matters: for A then B, the engine stops, state -1 is reported, A's stored callback
     * runs while A is still current, then B's callback and B replace them.
     */
    fun attchSuface(videoPlayer: IVideoPlayer, scrollOutCall: () -> Unit) {
        getMPlayerEngine().stop()
        getMPlayerEngine().getMPlayerStatusListener().onPlayStateChanged(-1)
        lastScrollOutCall?.invoke()
        lastScrollOutCall = scrollOutCall
        currentVideoPlayer = videoPlayer
    }

    fun dettach() {
        getMPlayerEngine().stop()
        currentVideoPlayer = null
        lastScrollOutCall = null
        // The engine itself stays alive for reuse by the next attach.
        getMPlayerEngine().clearListener()
    }

    fun getConfig(): PlayerConfig = config

}
