/*
 * A text view that plays a scale-up press effect while a finger is on it and scales back on
 * release. `onTouchEvent` drives a small state machine. `ACTION_DOWN` fires the click at once and
 * resets the flag. The first `ACTION_MOVE` grows the view to 110%, and `ACTION_UP` shrinks it
 * back. `isScaled` makes each grow run once and pairs it with one shrink. `mAnimatorSet` holds the
 * running set so a new one can cancel it.
 */
package com.galmeto.lib_giftview.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickFeedbackTextView : AppCompatTextView {
    /**
     * True after the scale-up has started and before the scale-down.
     */
    private var isScaled: Boolean = false
    private var mAnimatorSet: AnimatorSet? = null
    private var canAnimation = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Turning this off disables both the click on press and the scale effect, because the setter
     * also writes `canAnimation`.
     */
    var isPerformClick = true
        set(value) {
            field = value
            canAnimation = value
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isPerformClick) {
                    // The click fires on press rather than on release, so a drag that leaves the
                    // view still counts as a click.
                    performClick()
                }
                isScaled = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The scale-up waits for a move event. A tap with no move between down and up
                // never scales.
                if (!isScaled && canAnimation) {
                    startScaleAnimator(1.0f, 1.1f, 300)
                    isScaled = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isScaled && canAnimation) {
                    startScaleAnimator(1.1f, 1.0f, 300)
                    isScaled = false
                }
            }
        }
        // Every event is consumed, so this view receives the whole gesture and parent views get
        // none of it.
        return true
    }


    private fun startScaleAnimator(from: Float, to: Float, duration: Int) {
        val xAnimator = ObjectAnimator.ofFloat(this, "scaleX", from, to)
        val yAnimator = ObjectAnimator.ofFloat(this, "scaleY", from, to)
        // Each call cancels the previous AnimatorSet and starts a fresh one with a single
        // play/with pairing.
        mAnimatorSet?.cancel()
        val tempAnimatorSet = AnimatorSet().also {
            mAnimatorSet = it
        }
        tempAnimatorSet.play(xAnimator).with(yAnimator)
        tempAnimatorSet.duration = duration.toLong()
        tempAnimatorSet.start()
    }
}
