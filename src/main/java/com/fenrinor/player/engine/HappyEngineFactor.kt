/*
 * A single factory object that Java callers reach through INSTANCE. The when is an expression over
 * the enum and must cover every value, so a new EngineType will not compile until it is handled
 * here.
 */
package com.fenrinor.player.engine

import android.content.Context
import com.fenrinor.player.AbsPlayerEngine

/**
 * Makes the engine of a player. Only Android's MediaPlayer is built in, so an IJK request gets the
 * MediaPlayer engine too.
 */
object HappyEngineFactor {

    fun newPlayer(context: Context, engineType: EngineType): AbsPlayerEngine {
        return when (engineType) {
            EngineType.MEDIA_PLAYER, EngineType.IJK_PLAYER -> MediaPlayerEngine(context)
        }
    }
}
