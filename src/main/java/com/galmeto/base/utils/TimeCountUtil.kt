/*
 * A countdown driven by a Handler that ticks once per second from millisInFuture down to zero and
 * reports to an optional TimeCountUtilListener. start() resets millis and posts the first WHAT
 * message. Each handled message calls onTick with the current value, then either subtracts 1000
 * and schedules the next message, or at zero stops and calls onFinish 500 ms later. As a
 * LifecycleObserver it mutes tick callbacks while paused, though counting goes on, and drops
 * pending ticks on destroy.
 */
package com.galmeto.base.utils

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class TimeCountUtil(val millisInFuture: Long) : LifecycleObserver {

    public var isCountDownTimering = false
        private set
    val WHAT = 102
    var millis: Long = millisInFuture;
    private var isPause = false;

    /**
     * Example: with millisInFuture 3000 the ticks report 3000, 2000, 1000 and 0, and onFinish
     * follows about 500 ms after the last tick.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT) {
                onTick(millis);
                if (millis <= 0) {
                    isCountDownTimering = false;
                    removeMessages(WHAT);
                    // The delayed onFinish is posted as a Runnable, not as a WHAT message, so
                    // removeMessages(WHAT) in cancel or onDestroy does not withdraw it.
                    postDelayed(
                                {
                                    onFinish();
                                }, 500);
                    return
                }
                millis -= 1000
                sendEmptyMessageDelayed(WHAT, 1000);
            }
        }
    }

    /**
     * This changes only the remaining value of a running count, and the next tick continues from
     * it; start() overwrites millis with millisInFuture, so setting it before start has no effect.
     */
    public fun resetMillis(millis: Long = millisInFuture) {
        this.millis = millis;
    }

    public fun start() {
        // A second start while running is ignored, which keeps a second message chain from
        // doubling the tick rate.
        if (isCountDownTimering) {
            return
        }
        millis = millisInFuture;
        isCountDownTimering = true;
        startSchedule();

    }


    private fun startSchedule() {
        handler.sendEmptyMessage(WHAT);
    }

    fun onFinish() {
        handler.removeMessages(WHAT);
        isCountDownTimering = false;
        timeCountUtilListener?.onFinish();
    }

    fun onTick(millisUntilFinished: Long) {
        isCountDownTimering = true;
        // Pausing only skips the listener call; millis still drops each second, so ticks missed
        // while paused are not replayed after resume.
        if (isPause) {
            return
        }
        timeCountUtilListener?.onTick(millisUntilFinished);
        Log.d("onTick", "onTick ${millisUntilFinished}");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeMessages(WHAT);
        isCountDownTimering = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        isPause = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner) {
        isPause = true;
    }

    public fun cancel(){
        handler.removeMessages(WHAT);
        isCountDownTimering = false;
    }

    public interface TimeCountUtilListener {
        fun onFinish();
        fun onTick(millisUntilFinished: Long);

    }

    public var timeCountUtilListener: TimeCountUtilListener? = null;

}
