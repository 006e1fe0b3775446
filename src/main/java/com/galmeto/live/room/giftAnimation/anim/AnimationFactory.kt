/*
 * Routes incoming gift animation models to a set of views through three queues, polled by one
 * coroutine on the main dispatcher. onNewAnimaArrive enqueues a model and starts the loop if none
 * is running. On each tick the loop first offers the newest model to busy views already showing a
 * matching gift. It then places the head of the ready queue on a busy or idle view, merging any
 * model it cannot place into the undealt queue, and finally retries the undealt head. onDestroy,
 * bound to the lifecycle, stops the loop and drops queued models and views.
 */
package com.galmeto.live.room.giftAnimation.anim

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.example.basebean.bean.GiftAnimationModel
import com.quararen.logger.LogUtil

import java.util.LinkedList

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimationFactory(private val giftViews: MutableList<IgiftView>) : LifecycleObserver {
    private var isOnDestroy = false
    var trackSpan = 10L //轮询队列的间隔(毫秒)
    private var job: Job? = null
    /**
     * Holds models that no view could take yet; entries from the same sender merge here, and the
     * head is retried on every tick.
     */
    private val trackUndealModeQueue = LinkedList<GiftAnimationModel>()
    /**
     * Filled by onNewAnimaArrive; at most one model is taken off per tick.
     */
    private val trackNewModeQueue = LinkedList<GiftAnimationModel>()
    private val trackModeQueue = LinkedList<GiftAnimationModel>()

    fun addTrackView(trackView: IgiftView) {
        giftViews.add(trackView)

    }

    private fun newJob() {
        // LAZY keeps the coroutine from running until job has been assigned and start is called in
        // onNewAnimaArrive.
        job = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            while (true) {
                if (isOnDestroy) return@launch
                var dealed: Boolean = false
                //先看新来的礼物
                val m1 = trackNewModeQueue.peek()
                if (m1 != null) {
                    for (track in giftViews) {
                        // Every busy view that accepts the model receives it, not just the first
                        // one.
                        if (track.isBusy() && track.isShowAnima(m1)) {
                            track.onNewAnimaArrive(m1)
                            dealed = true
                            Log.d("TrackManager", "在处理同一个礼物")

                        }
                    }
                    trackNewModeQueue.pop()
                    // A model that no busy view took goes on to placement by dealTrack in this
                    // same tick.
                    if (!dealed) trackModeQueue.add(m1)
                }


                val m = trackModeQueue.peek()

                if (m != null) {
                    dealed = dealTrack(m)
                    trackModeQueue.pop()
                    if (!dealed) {
                        var haveAdded = false
                        trackUndealModeQueue.forEach {
                            // Merges into every queued entry with the same sender and receiver and
                            // the same id or grabid, e.g. amounts 3 and 2 become 5, and mutil "2"
                            // with an empty mutil becomes "2".
                            if (it.uid == m.uid && it.otherUid == m.otherUid && (it.id == m.id || it.data.grabid == m.data.grabid)) {
                                it.giftAmount = it.giftAmount + m.giftAmount
                                val itMutil = if (TextUtils.isEmpty(it.data.mutil)) 0 else it.data.mutil.toInt()
                                val mMutil = if (TextUtils.isEmpty(m.data.mutil)) 0 else m.data.mutil.toInt()
                                it.data.mutil = (mMutil + itMutil).toString()
                                haveAdded = true
                            }
                        }
                        if (!haveAdded) trackUndealModeQueue.add(m)

                    }
                }


                val unDealedMode = trackUndealModeQueue.peek()

                if (unDealedMode != null) {
                    dealed = dealTrack(unDealedMode)
                    // The head stays queued until a view takes it, so later undealt models wait
                    // behind it.
                    if (dealed) trackUndealModeQueue.pop()
                }
                if (trackUndealModeQueue.isEmpty() && trackNewModeQueue.isEmpty() && trackUndealModeQueue.isEmpty()) {
                    // Clearing job lets the next onNewAnimaArrive start a fresh loop.
                    job = null
                    return@launch
                }
                delay(trackSpan)


            }

        }
    }

    /**
     * Prefers every busy view already showing a matching gift, and only if there is none hands the
     * model to the first idle view. With view A busy on the same gift and view B idle, only A
     * receives it. Returns false when every view is busy and none matches.
     */
    private fun dealTrack(giftTrackMode: GiftAnimationModel): Boolean {
        var dealed = false
        for (track in giftViews) {
            if (track.isBusy() && track.isShowAnima(giftTrackMode)) {
                track.onNewAnimaArrive(giftTrackMode)
                dealed = true
                Log.d("TrackManager", "在处理同一个礼物")

            }


        }
        if (!dealed) {
            for (track in giftViews) {
                if (dealed) continue
                if (!track.isBusy()) {
                    track.onNewAnimaArrive(giftTrackMode)
                    dealed = true
                    Log.d("TrackManager", "空闲礼物")
                }


            }
        }
        return dealed


    }

    fun onNewAnimaArrive(giftTrackMode: GiftAnimationModel) {
        Log.d("TrackManager", "onNewTrackArrive")

        trackNewModeQueue.add(giftTrackMode)
        // A null job means no loop is running; otherwise the running loop picks the model up from
        // the queue.
        if (job == null) {
            newJob()
            job?.start()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isOnDestroy = true
        if (job?.isActive == true) {
            job?.cancel()
        }
        clear()
        giftViews.clear()
        trackUndealModeQueue.clear()
        trackNewModeQueue.clear()

    }


    /**
     * Drops pending new and undealt models and asks each view to clear itself, while the views
     * stay registered.
     */
    fun clear() {
        trackUndealModeQueue.clear()
        trackNewModeQueue.clear()
        for (track in giftViews) {
            LogUtil.d(" normalGiftAnimationFactory.clear()3")

            track.clear()
        }
    }
}
