/*
 * Plays a floating label that announces a rise in the win chance and then removes itself. Each
 * `startAnim` call inflates a fresh label into this layout. It fades the label from opaque to
 * clear while moving it up, over 1500 ms with acceleration. The label text is filled from
 * `MaotaiHelper.MT_TOTALNUM` when the animation starts. The label is removed from the layout when
 * the animation ends, so calls that overlap each get their own label.
 */
package com.galmeto.lib_giftview.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.galmeto.lib_giftview.R
import com.galmeto.live.room.maotai.MaotaiHelper

class MaotaiChanceIncreaseView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet):super(context, attrs)

    /**
     * Upward travel past the view's origin, 40 dp converted to pixels when the view is built.
     */
    val DISTANCE_Y = getDp(40)

    private fun getDp(dp: Int): Int {
        // Adds 0.5 to round to the nearest pixel: 40 dp at density 2.75 gives 110.5, which becomes
        // 110.
        val scale = resources.displayMetrics.density;
        return (dp * scale + 0.5f).toInt();
    }

    fun startAnim() {
        val moutaiView = LayoutInflater.from(context)
            .inflate(R.layout.layout_maotai_chance_increase_view, this, false)
        addView(moutaiView )

        val animatorSet = AnimatorSet()
        val tvAlpha = ObjectAnimator.ofFloat(moutaiView, "alpha", 1f, 0.0f)
        val tvYTransY = ObjectAnimator.ofFloat(
            moutaiView, "translationY", height / 2f + getDp(20),
            -DISTANCE_Y.toFloat()
        )
        animatorSet.playTogether(tvAlpha, tvYTransY)
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.duration = 1500
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                moutaiView.visibility = View.GONE
                moutaiView.clearAnimation()
                removeView(moutaiView)

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                // Shows 1 / `MT_TOTALNUM` as a percentage with two decimals, for example 3 gives
                // "33.33". A total of 0 shows "0.0", which avoids dividing by zero.
                val percent: Any =
                    if (MaotaiHelper.MT_TOTALNUM == 0) 0.0f else String.format("%.2f", 1.0f / MaotaiHelper.MT_TOTALNUM * 100)
                moutaiView.findViewById<TextView>(R.id.tv_maotai_chance).text =
                    Html.fromHtml("茅台获奖率增加<font color='#FFE566'>${percent}%</font>")
                moutaiView.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }
}
