/*
 * AbsVideoPlayer maps any attribute value other than 1 to MEDIA_PLAYER.
 */
package com.fenrinor.player.engine

/**
 * The decoder behind a player; [type] is the value of the happyVideo_engine attribute.
 */
enum class EngineType(val type: Int) {
    MEDIA_PLAYER(0),
    IJK_PLAYER(1)
}
