/*
 * Each call adds eight ImageViews to this layer. Each one starts its straight-line flight after a
 * staggered delay, and all are removed when the combined AnimatorSet ends. Points arrive in window
 * coordinates and are shifted by the layer's own window offset, so the layer must already be laid
 * out for the coins to land where asked.
 */
package com.fenterex.video.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenterex.video.R
import com.quararen.ut.ViewUtil

/**
 * A layer over the whole screen on which a burst of coins flies from where a reward was earned
 * to the coin balance.
 */
class Gif500CoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A non-clickable layer leaves taps to the views beneath it while coins fly.
     */
    init {
        isClickable = false
        isFocusable = false
    }

    /**
     * Flies the coins from [start] to [end] (window coordinates); [listener] hears the flight,
     * which ends with the coins gone.
     */
    fun showAnima(start: PointF, end: PointF, listener: Animator.AnimatorListener) {
        val origin = IntArray(2)
        // The layer's window position is subtracted from every point. With the layer at y 80 and
        // start.y 500, a coin's translationY begins at 420.
        getLocationInWindow(origin)
        val size = ViewUtil.dip2px(24f)
        val animators = ArrayList<Animator>()
        val coins = ArrayList<ImageView>()
        for (i in 0 until COIN_COUNT) {
            val coin = ImageView(context)
            coin.setImageResource(R.drawable.r3_shape_coin)
            // FrameLayout puts each coin at its top-left, so translation alone places it. It is
            // the coin's top-left corner, not its centre, that travels to the end point.
            addView(coin, LayoutParams(size, size))
            coin.translationX = start.x - origin[0]
            coin.translationY = start.y - origin[1]
            coins.add(coin)
            val flight = AnimatorSet()
            flight.playTogether(
                ObjectAnimator.ofFloat(coin, "translationX", start.x - origin[0], end.x - origin[0]),
                ObjectAnimator.ofFloat(coin, "translationY", start.y - origin[1], end.y - origin[1])
            )
            flight.duration = FLIGHT_MS
            // Coin i waits i × 60 ms. The last of the eight leaves at 420 ms and lands at 1020 ms,
            // which is when the whole set ends.
            flight.startDelay = i * STAGGER_MS
            animators.add(flight)
        }
        val all = AnimatorSet()
        all.playTogether(animators)
        all.addListener(listener)
        // A second listener removes the coins once the set ends, so repeated bursts don't pile up
        // views in the layer.
        all.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                coins.forEach { removeView(it) }
            }
        })
        all.start()
    }

    companion object {
        private const val COIN_COUNT = 8
        private const val FLIGHT_MS = 600L
        private const val STAGGER_MS = 60L
    }
}
