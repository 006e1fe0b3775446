/*
 * An icon that flies along a curve from one screen point to another while shrinking. `startAnim`
 * builds a Bézier path from the start point to a shifted end point. The update listener places the
 * view at each computed point. A separate animator halves the scale. Both run together in one
 * `AnimatorSet`, and the caller's listener is attached to the movement animator so it learns when
 * the flight ends.
 */
package com.galmeto.lib_giftview.view

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.galmeto.lib_giftview.R

/**
 * 干杯动画
 */
class MaotaiCheersGiftView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageResource(R.drawable.maotai_icon_ganbei)
        visibility = View.GONE
    }

    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size is always fixed at 50×44 dp, whatever the parent allows.
        setMeasuredDimension(getDp(50), getDp(44))
    }

    private fun getDp(dp: Int): Int {
        val scale = resources.displayMetrics.density;
        return (dp * scale + 0.5f).toInt();
    }

    private val animListener = ValueAnimator.AnimatorUpdateListener {
        if (it != null) {
            // The values come from `BezierEvaluator`, so each animated value is a `Point` in the
            // parent's coordinates.
            val p = it.animatedValue as Point
            x = p.x.toFloat()
            y = p.y.toFloat()
        }
    }

    fun startAnim(
        startPosition: Point?, endPosition: Point?,
        animationListener: AnimatorListenerAdapter
    ) {
        // The view is made visible before the null check, so missing points leave it shown but not
        // moving.
        visibility = View.VISIBLE
        if (startPosition == null || endPosition == null) {
            return
        }
        // The flight ends 15 dp right of and 10 dp above `endPosition`.
        val endPoint = Point().apply {
            x = endPosition.x + getDp(15)
            y = endPosition.y - getDp(10)
        }
        // The control point is the midpoint shifted 15 dp right, which bows the path rightward.
        // For example, at density 2, start (100,400) and end (300,200) give end (330,180) and
        // control (230,300).
        val controllPoint =
            Point((startPosition.x + endPosition.x) / 2 + getDp(15), (startPosition.y + endPosition.y) / 2)
        val bezier = BezierEvaluator(controllPoint)
        alpha = 1.0f
        val animator = ValueAnimator.ofObject(bezier, startPosition, endPoint)
        animator.addUpdateListener(animListener)
        animator.setTarget(animator)
        animator.duration = 1200
        animator.addListener(animationListener)
        animator.interpolator = AccelerateInterpolator()
        val animatorScale = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.5f)
        )
        animatorScale.duration = 600
        animatorScale.interpolator = AccelerateInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(animator).with(animatorScale)
        // Setting the duration on the set applies 1200 ms to both child animators, replacing the
        // 600 ms set on the scale animator.
        animatorSet.duration = 1200
        animatorSet.start()
    }
}
