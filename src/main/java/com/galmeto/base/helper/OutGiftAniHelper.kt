/*
 * Queues gift animation urls and plays them one at a time in a single VideoView laid over root.
 * The view is added for each clip and removed when the clip ends or fails. playNext and finishOne
 * form a loop that drains the queue. The playing flag guards that loop, so a new url never
 * interrupts a clip in progress. As a lifecycle observer, it clears the queue and stops playback
 * when its owner is destroyed.
 */
package com.galmeto.base.helper

import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.example.basebean.bean.GrabValueBean
import com.example.basebean.bean.UserHomeBean
import com.quararen.frame.FinalActivity
import com.quararen.logger.LogUtil
import java.util.LinkedList

/**
 * Plays gift animations outside a live room over [root], one after another. An animation is an
 * mp4 url; other formats (svga) have no player in this build and are skipped.
 */
class OutGiftAniHelper(private val root: ViewGroup, private val activity: FinalActivity) : LifecycleObserver {

    private val queue = LinkedList<String>()
    private var videoView: VideoView? = null
    /**
     * True from a clip's start until its completion or error callback; while set, playNext returns
     * at once.
     */
    private var playing = false

    /** Queues the animation at [url]. */
    fun onNewAnima(url: String?) {
        if (TextUtils.isEmpty(url)) return
        queue.add(url!!)
        playNext()
    }

    /** Queues the animation of a gift sent [selectNum] times to [peer]. */
    fun onNewAnima(grabsBean: GrabValueBean, selectNum: Int, peer: UserHomeBean?) {
        val url = if (!TextUtils.isEmpty(grabsBean.animation)) grabsBean.animation else grabsBean.svga
        onNewAnima(url)
    }

    private fun playNext() {
        if (playing || activity.isFinishing) return
        val url = queue.poll() ?: return
        // The match ignores case and needs only the "mp4" ending; a skipped url recurses straight
        // to the next, one level per skipped url.
        if (!url.lowercase().endsWith("mp4")) {
            LogUtil.d("gift animation not playable here: $url")
            playNext()
            return
        }
        playing = true
        val view = videoView ?: VideoView(activity).also {
            videoView = it
        }
        // finishOne detaches the view after every clip, so it is added again here; the parent
        // check keeps it from being added twice.
        if (view.parent == null) {
            root.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        view.setOnCompletionListener { finishOne() }
        // Returning true marks the error as handled, so VideoView shows no error dialog; finishOne
        // then moves on to the next url.
        view.setOnErrorListener { _, _, _ ->
            finishOne()
            true
        }
        view.setVideoURI(Uri.parse(url))
        view.start()
    }

    private fun finishOne() {
        playing = false
        videoView?.let { root.removeView(it) }
        playNext()
    }

    /**
     * Drops pending urls and releases the player; videoView is nulled, so any later url builds a
     * new view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        queue.clear()
        videoView?.stopPlayback()
        videoView?.let { root.removeView(it) }
        videoView = null
        playing = false
    }
}
