/*
 * Compound view that inflates view_guide_big into itself and shows a name with a level badge, both
 * set through setDate.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galmeto.base.R
import kotlinx.android.synthetic.main.view_guide_big.view.*

class BigGuildView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    // Both shorter constructors delegate here, so the layout is inflated exactly once whichever
    // constructor is used.
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_guide_big, this, true)
    }

    fun setDate(level: Int, name: String) {
        tvGuideName.text = name
        // Only levels 1 to 4 have a badge; any other value updates the name but leaves the
        // previous image in place.
        when (level) {
            1 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_society_big_1)
            }
            2 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_society_big_2)
            }
            3 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_society_big_3)
            }
            4 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_society_big_4)
            }
        }
    }
}
