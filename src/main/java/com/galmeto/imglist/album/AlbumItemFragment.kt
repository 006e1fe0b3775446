/*
 * Measures a FrameLayout with the same ratio rule as AlbumItemContainerView, without card styling.
 * One side length is picked from the parent's specs, and the children are then measured at that
 * width and at width times ratio as the height. setRatio updates the ratio and asks for a new
 * layout only when the value changes.
 */
package com.galmeto.imglist.album

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

class AlbumItemFragment : FrameLayout {

    /**
     * Height to width ratio; the default 1 gives a square frame until setRatio is called.
     */
    private var ratio = 1.0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Its result is replaced by the second onMeasure call, which sets the final exact size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val isWidthExactly = MeasureSpec.UNSPECIFIED != widthMeasureSpec
        val isHeightExactly = MeasureSpec.UNSPECIFIED != heightMeasureSpec
        val min = if (isWidthExactly && isHeightExactly) {
            //这里是精确地知道了宽和高的具体值（包括明确指定宽高和match_parent两种情况）
            //所以两者取小可以保证都能填充在父控件里面
            min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        } else {
            //这里要么是宽高都没确指定，要么只确指定了其中一个
            //所以两者都取大，然后通过比例关系，去计算另外一个的值
            // (通过这个方法，把不确定性大的值，转成不确定性小的值来考虑)
            max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        }
        // Height is width times ratio, truncated. For example, width 200 at ratio 0.75 gives 150.
        // Children are measured again against this size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(min, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((min * ratio).toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * An unchanged ratio skips requestLayout, so repeated calls with one value cost nothing.
     */
    fun setRatio(ratio: Float) {
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }
}
