/*
 * Runs a countdown in one-second steps by having a Handler re-send a message to itself. start()
 * resets millis to millisInFuture and sends the first message. Each message reports the remaining
 * millis through onTick, then subtracts 1000 and schedules the next message. Once millis is zero
 * or below, onFinish is posted 500 ms after that last tick. As a lifecycle observer, ON_PAUSE and
 * ON_RESUME only switch listener callbacks off and on, and ON_DESTROY drops any pending tick.
 */
package com.fenterex.video.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 使用 handler 计时的倒计时工具
 *
 * 使用介绍
 *  val timeUtil = TimeCountUtil(10 * 1000)
 *
 */
class TimeCountUtil(val millisInFuture: Long) : LifecycleObserver {

    /**
     * Set in start, cleared in onFinish and cancel, and set again by every onTick; start() returns
     * early while it is true.
     */
    var isCountDownTimering = false
        private set
    private var isPause = false
    val WHAT = 102
    var millis = millisInFuture
        set(value) {
            field = value
        }
    var timeCountUtilListener: TimeCountUtilListener? = null

    @SuppressLint("HandlerLeak")
    private var handler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            // Example: with millisInFuture 3000 the ticks are 3000, 2000, 1000 and 0, a second
            // apart, then onFinish; with 2500 they are 2500, 1500, 500 and -500.
            if (msg.what == WHAT) {
                onTick(millis)
                if (millis <= 0) {
                    isCountDownTimering = false
                    removeMessages(WHAT)
                    // This is posted as a Runnable rather than a WHAT message, so
                    // removeMessages(WHAT) in cancel or onDestroy does not remove it.
                    postDelayed({
                        onFinish()
                    },500)
                } else {
                    millis -= 1000
                    sendEmptyMessageDelayed(WHAT, 1000)
                }
            }
        }
    }

    /**
     * Mid-countdown this changes the value the next tick reports; start() overwrites it with
     * millisInFuture.
     */
    fun resetMillis(millis: Long = millisInFuture) {
        this.millis = millis
    }

    fun start() {
        // While a countdown is running, calling start again is ignored.
        if (isCountDownTimering) return
        millis = millisInFuture
        isCountDownTimering = true
        startSchedule()
    }

    private fun startSchedule() {
        handler.sendEmptyMessage(WHAT)
    }

    fun onFinish() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false
        timeCountUtilListener?.onFinish()
    }

    fun onTick(millisUntilFinished: Long) {
        isCountDownTimering = true
        // While paused, the handler still counts down and reschedules, so the listener resumes at
        // the current value and skips the ticks in between.
        if (isPause) return
        timeCountUtilListener?.onTick(millisUntilFinished)
        Log.d("onTick", "onTick " + millisUntilFinished)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeMessages(WHAT)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        isPause = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner) {
        isPause = true
    }

    /**
     * Unlike onFinish, the listener is not told.
     */
    fun cancel() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false
    }

    interface TimeCountUtilListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }
}
