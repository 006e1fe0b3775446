/*
 * Compound view that inflates view_fanin into itself and shows a fan group's name with its level.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galmeto.base.R
import kotlinx.android.synthetic.main.view_fanin.view.*

class FanGroupLevelView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_fanin, this, true)
    }

    // The name comes first and the level second, so swapped arguments put each string in the other
    // label.
    fun setLevel(fansName:String,fanLevel: String) {
        tv_fanlevel.text = fanLevel
        tv_groupname.text = fansName
    }


}
