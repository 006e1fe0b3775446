/*
 * Binds vertical video items to their SmallVideoCtroller and handles taps against the player view
 * passed in by the owner. The item count is Int.MAX_VALUE unless isNeedNotMaxItem is set, or
 * nextLoad is true and load-more is enabled. setNewData sets nextLoad and loadMoreEnd clears it.
 * Each bind creates a gesture detector: a double tap goes to doubleClickCall, and a single tap
 * pauses with an interstitial or resumes subject to the viewing limit.
 */
package com.galmeto.base.videolsit

import android.app.Activity
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PlayAble
import com.fenrinor.player.video.LifecycleVideoView
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.adHelper.ChaPHelper
import com.galmeto.base.dialog.FirstChargeDialog
import com.galmeto.base.utils.VideoLimitHelper

/**
 * 竖向小视频列表的通用适配器
 */
open class CommonVideoAdapter<T : PlayAble>(private val videoPlayer: LifecycleVideoView) :
        VerticalAdapter<T>(R.layout.item_album_video) {
    /**
     * When true, getItemCount always returns data.size.
     */
    var isNeedNotMaxItem = false
    override fun setNewData(data: MutableList<T>?) {
        super.setNewData(data)
        nextLoad = true
    }

    private var nextLoad = true

    override fun loadMoreEnd(gone: Boolean) {
        nextLoad = false
        super.loadMoreEnd(gone)
    }

    /**
     * With isNeedNotMaxItem false, 10 items and load-more enabled, this returns 10 until
     * loadMoreEnd runs, and Int.MAX_VALUE afterwards. With load-more disabled, it returns
     * Int.MAX_VALUE at once.
     */
    override fun getItemCount(): Int {
        return if (isNeedNotMaxItem) {
            data.size
        } else {
            if (nextLoad && isLoadMoreEnable) {
                data.size
            } else {
                Int.MAX_VALUE
            }
        }
    }

    /**
     * The cover view is added once per created holder, not on every bind.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType).apply {
            getCoverLayout(parent)?.let {
                itemView.findViewById<FrameLayout>(R.id.flCoverContent).addView(it)
                itemView.findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        Log.d("SmallVideoCtroller", "position" + data.indexOf(item))
        LogUtil.d("TAG-->>item is${item}")
        helper.itemView.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller)
                .convet(item)
        // A new detector is made on each bind so taps act on the item currently bound to this
        // view.
        val detector = GestureDetector(mContext, MyOnGestureListener(helper, item))
        helper.itemView.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            // Returning true consumes every touch, so the item view's own click handling never
            // runs.
            true
        }
    }

    /**
     * Returns false by default; subclasses override it to react to double taps.
     */
    open fun doubleClickCall(helper: BaseViewHolder, item: T): Boolean {
        return false
    }

    /**
     * 获取view顶部的遮盖视图
     */
    open fun getCoverLayout(parent: ViewGroup?): View? = null

    inner class MyOnGestureListener(val helper: BaseViewHolder, val item: T) :
            GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return doubleClickCall(helper, item)
        }

        /**
         * Each listener, and so each bind, gets its own helper, created on the first tap that
         * pauses.
         */
        private var chaPHelper: ChaPHelper? = null

        /**
         * Playing leads to pause, paused leads to resume; in any other player state the tap is
         * consumed and nothing happens.
         */
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (videoPlayer.isPlaying) {
                videoPlayer.pause()
                if (mContext is Activity) {
                    if (chaPHelper == null) {
                        chaPHelper = ChaPHelper(mContext as AppCompatActivity)
                    }
                    chaPHelper!!.loadExpressAd("YOUR_INTERSTITIAL_AD_ID")
                }
            } else if (videoPlayer.isPaused) {
                VideoLimitHelper.log("onSingleTapConfirmed")
                // Once the limit is reached, the dialog is shown. If the dialog is already added
                // or the context is not an Activity, playback resumes instead.
                if (!VideoLimitHelper.isCanLook()) {
                    // 如果弹窗没有显示，那么就显示弹窗
                    if (!firstChargeDialog.isAdded && mContext is Activity) {
                        firstChargeDialog.show((mContext as AppCompatActivity).supportFragmentManager)
                    } else {
                        videoPlayer.resume()
                    }
                } else {
                    videoPlayer.resume()
                }
            }

            return true
        }
    }

    /**
     * One dialog shared across all items of this adapter; the isAdded check keeps it from being
     * shown twice.
     */
    private val firstChargeDialog = FirstChargeDialog()
}
