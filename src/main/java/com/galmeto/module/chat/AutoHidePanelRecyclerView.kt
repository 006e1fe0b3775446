package com.galmeto.module.chat

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper

/**
 * The message list of a chat: touching it closes the keyboard and any open input panel.
 */
class AutoHidePanelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var panelSwitchHelper: PanelSwitchHelper? = null

    fun setPanelSwitchHelper(helper: PanelSwitchHelper) {
        panelSwitchHelper = helper
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            panelSwitchHelper?.resetState()
        }
        return super.onTouchEvent(e)
    }
}
