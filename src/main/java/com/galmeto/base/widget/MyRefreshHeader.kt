/*
 * A pull-to-refresh header for the SmartRefresh layout that shows one animated WebP view. The view
 * starts stopped and transparent. onMoving fades it in and scales it as the user pulls, using the
 * drag percent. onStateChanged starts playback once the user releases and stops it when the layout
 * returns to idle. Most other interface callbacks are empty, onFinish returns 0, and
 * getSpinnerStyle reports Translate.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galmeto.base.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MyRefreshHeader : LinearLayout, RefreshHeader {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var contentView: View
    /**
     * startAlpha is the opacity at zero pull, and dAlpha holds the opacity last set by onMoving.
     */
    private var startAlpha = 0.0F
    private var dAlpha: Float = 0.0F
    init {
        // Passing this as the root attaches the layout to the header, so the animation view is
        // looked up by id through contentView on each use.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_refresheader, this)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).loadRes(R.drawable.refresh_loding)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAutoPlay(false)
        contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAlpha(startAlpha)
    }

    override fun getView(): View {
        return this
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

        // Fade the animation in while pulling, then grow it up to 1.35x
        if ((percent <= 1)) {
            // Linear blend from startAlpha to full opacity: with startAlpha 0, a percent of 0.4
            // gives alpha 0.4. Past percent 1 this block is skipped, so the alpha stays at its
            // last value.
            dAlpha = startAlpha + (1 - startAlpha) * percent
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).setAlpha(dAlpha)
        }
        // Scale equals percent, so the view grows from 0 to natural size at percent 1. Above 1.35
        // updates stop and the last scale set is kept.
        if ((percent <= 1.35)) {
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).setScaleX(percent)
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).setScaleY(percent)
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState,
                       newState: RefreshState) {
        // The isRuning check keeps a second release from restarting an animation that is already
        // playing.
        if(newState== RefreshState.RefreshReleased && contentView.findViewById<SimpleWebpView>(R.id.animation_view).isRuning==false){
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).start()
        }
        // None is the idle state the layout returns to after refreshing, so playback stops there.
        if(newState==RefreshState.None){
            contentView.findViewById<SimpleWebpView>(R.id.animation_view).stop()
        }

    }
}
