/*
 * Wraps a single CheckBox in a horizontal, vertically centred row. A toggle by the user goes to
 * the listener first, and when the host returns false the box is set back; with no listener set,
 * every toggle stands. Server state comes in through setHideRank. That state and the rollback both
 * pass through setChecked, whose updating flag keeps the listener from firing for them.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout

/**
 * The "隐藏排名" switch of the fans rank: the host decides through [HideRankChange] whether a
 * change goes ahead; a refused change is turned back.
 */
class HideRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface HideRankChange {
        /** The user asks to hide (true) or show the rank; false refuses the change. */
        fun hideRankChange(isHideRank: Boolean): Boolean
    }

    private var hideRankChange: HideRankChange? = null
    private val checkBox = CheckBox(context)

    /** Set from code, so a change of the box is not the user's. */
    private var updating = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        checkBox.text = "隐藏排名"
        addView(checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (updating) return@setOnCheckedChangeListener
            // Only an explicit false refuses; with no listener the call gives null and the change
            // stays. Example: the user ticks the box, the host returns false, and the box is
            // unticked quietly.
            if (hideRankChange?.hideRankChange(isChecked) == false) {
                setChecked(!isChecked)
            }
        }
    }

    fun setHideRankChange(hideRankChange: HideRankChange) {
        this.hideRankChange = hideRankChange
    }

    /** The rank's state from the server: 1 hidden, else shown. */
    fun setHideRank(isSetBtn: Int) {
        setChecked(isSetBtn == 1)
    }

    private fun setChecked(checked: Boolean) {
        // CompoundButton calls its change listener synchronously inside the isChecked setter, so
        // the flag must be up before the assignment and down only after it.
        updating = true
        checkBox.isChecked = checked
        updating = false
    }
}
