/*
 * A small icon that floats up from a given point while fading out and then removes itself from a
 * given parent. `starAnim` places it at an offset from the point. It raises the icon 60 dp and
 * fades it from opaque to clear over 1500 ms. When the animation ends, the icon hides itself and
 * calls `removeView` on `rootView`. A null point does nothing.
 */
package com.galmeto.lib_giftview.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.galmeto.lib_giftview.R

class MaotaiOneAnimView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.moutai_icon_one)
        visibility = View.GONE
    }

    constructor(context: Context) : this(context, null)

    /**
     * Upward travel in pixels, 60 dp converted using the screen density.
     */
    val startDistance = getDp(60)

    private fun getDp(dp: Int): Int {
        val scale = resources.displayMetrics.density;
        return (dp * scale + 0.5f).toInt();
    }

    /**
     * The last start position, written by `starAnim`.
     */
    var maotaiEnterX = 0
    var maotaiEnterY = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is always fixed at 33×24 dp.
        setMeasuredDimension(getDp(33), getDp(24))
    }


    fun starAnim(mtPoint: Point?, rootView: ViewGroup) {
        if (mtPoint != null) {
            // The start is 20 dp left of and 28 dp above `mtPoint`, for example (200,300) at
            // density 2 gives (160,244).
            maotaiEnterX = mtPoint.x - getDp(20)
            maotaiEnterY = mtPoint.y - getDp(28)
            visibility = View.VISIBLE
            //上移
            val TransAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this, PropertyValuesHolder.ofFloat(
                    "y",
                    maotaiEnterY.toFloat(), (maotaiEnterY - startDistance).toFloat()
                )
                , PropertyValuesHolder.ofFloat("x", maotaiEnterX.toFloat(), maotaiEnterX.toFloat())
                , PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)
            )
            TransAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    visibility = View.GONE
                    // `rootView` must be the parent this view was added to, or the removal has no
                    // effect.
                    rootView.removeView(this@MaotaiOneAnimView)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    visibility = View.VISIBLE
                }
            })
            TransAnimator.duration = 1500
            TransAnimator.start()
        }
    }
}
