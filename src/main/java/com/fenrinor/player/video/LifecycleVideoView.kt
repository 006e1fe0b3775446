/*
 * Ties playback to an androidx Lifecycle: the annotated methods run only once this view has been
 * added as an observer to a Lifecycle, and then pause on ON_PAUSE, resume on ON_RESUME and release
 * the engine on ON_DESTROY.
 */
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A video view that follows the screen it sits in: pauses when the screen goes to the
 * background, plays on when it comes back (if it was playing), and lets the engine go when the
 * screen is destroyed.
 */
class LifecycleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HappyVideoPlayer(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Set only when the lifecycle itself paused playback, so a video the user paused stays paused
     * when the screen comes back.
     */
    private var pausedByLifecycle = false

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        if (isPlaying || isBufferingPlaying) {
            pause()
            pausedByLifecycle = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        releasePlayer()
    }
}
