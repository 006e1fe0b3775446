/*
 * Video player for list rows where every row shares the single engine held by ListEngineManager.
 * startPlay hands the engine to this row, letting the previous row's stored callback unhook its
 * listeners, then wires this row's surface, listeners and settings and starts playback. Release
 * and config lookups only reach the engine while this row is the current one.
 */
package com.fenrinor.player.video.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.R
import com.fenrinor.player.video.AbsVideoPlayer

/**
 * 用于ListView/RecyleView 列表播放器
 */
open class HappyListVideoPlayer : AbsVideoPlayer {
    private var group = "default"

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun obtainStyledAttributes(typedArray: TypedArray) {
        super.obtainStyledAttributes(typedArray)
        // Falls back to "default" when the attribute is absent.
        group = typedArray.getString(R.styleable.happyVideo_group) ?: "default"
    }

    // Only the player currently attached to the shared list engine gets an engine
    override fun getMPlayerEngine() = if (ListEngineManager.getCurrentVideoPlayer() == this)
        ListEngineManager.getMPlayerEngine()
    else null

    override fun startPlay() {
        mOrientationDetector?.setEnable(true)
        // Nothing to play without a source, though the orientation detector is already enabled.
        if (uir == null) return
        // The lambda is only stored here and runs when another row attaches, calling
        // addPlayStatusListener with false for this row's listeners.
        ListEngineManager.attchSuface(this) {
            mPlayerEngine?.addPlayStatusListener(mediaPlayerListener, false)
            if (mController != null) addPlayStatusListener(mController!!, false)
        }
        mPlayerEngine?.setSurface(mSurface!!)
        mPlayerEngine?.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
        mPlayerEngine?.addPlayStatusListener(mediaPlayerListener, true)
        if (mController != null) addPlayStatusListener(mController!!, true)
        val playerConfig = mPlayerEngine?.getPlayerConfig()
        playerConfig
            ?.setFromLastPosition(isFromLastPosition)
            ?.setLoop(loop)
            ?.setUseCache(cache)
        mPlayerEngine?.setPlayerConfig(playerConfig!!)
        mPlayerEngine?.setUp(uir!!, headers, false)
        mPlayerEngine?.startPlay()
    }

    /**
     * 连接共享的列表播放引擎并开始播放
     */
    fun attchAutoPlay() {
        startPlay()
    }

    override fun releasePlayer() {
        super.releasePlayer()
        // Only the current row detaches, so releasing any other row leaves the playing one alone.
        if (mPlayerEngine != null) ListEngineManager.dettach()
    }

    override fun getPlayerConfig(): PlayerConfig? {
        return mPlayerEngine?.getPlayerConfig() ?: ListEngineManager.getConfig()
    }
}
