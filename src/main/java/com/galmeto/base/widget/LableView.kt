/*
 * Each setContent call rebuilds the row: it clears the children, then adds one TextView per label
 * that is neither null nor empty, in list order. Each label is white 11sp single-line text on a
 * rounded, translucent black pill, with dp-based padding and a gap after every label, the last one
 * included.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of labels (state, purpose, tag) on a card; empty labels are left out.
 */
class LableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun setContent(labels: List<String?>) {
        removeAllViews()
        // All sizes are dp values times density. On a 3.0 density screen the padding is 24 by 6
        // px, the corners 30 px and the gap 18 px.
        val density = resources.displayMetrics.density
        labels.filter { !TextUtils.isEmpty(it) }.forEach {
            val tv = TextView(context)
            tv.text = it
            tv.setTextColor(Color.WHITE)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            tv.setSingleLine()
            val padH = (8 * density).toInt()
            val padV = (2 * density).toInt()
            tv.setPadding(padH, padV, padH, padV)
            tv.background = GradientDrawable().apply {
                cornerRadius = 10 * density
                // ARGB colour: black with alpha 0x66, about 40% opacity.
                setColor(Color.parseColor("#66000000"))
            }
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.marginEnd = (6 * density).toInt()
            addView(tv, lp)
        }
    }
}
