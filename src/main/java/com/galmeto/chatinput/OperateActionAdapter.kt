/*
 * A BaseQuickAdapter whose item views are built in code rather than inflated.
 * onCreateDefViewHolder makes a vertical, centred LinearLayout holding an ImageView and then a
 * grey TextView. convert finds them again by child index to set each action's icon and title.
 */
package com.galmeto.chatinput

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.chatinput.bean.OperateAction

/**
 * The grid of the chat input's operate panel: each entry's icon over its title.
 */
class OperateActionAdapter(data: List<OperateAction>) :
    BaseQuickAdapter<OperateAction, BaseViewHolder>(data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // Converts dp to px for this parent's display and truncates; 56 dp on a 3.0 density screen
        // is 168 px.
        fun dp(value: Float) = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics
        ).toInt()
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, dp(12f), 0, dp(12f))
            // Full width, so CENTER_HORIZONTAL puts the icon and title in the middle of the cell.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        item.addView(ImageView(context), LinearLayout.LayoutParams(dp(56f), dp(56f)))
        item.addView(TextView(context).apply {
            // The textSize property is in sp.
            textSize = 12f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, dp(6f), 0, 0)
        })
        return createBaseViewHolder(item)
    }

    override fun convert(helper: BaseViewHolder, item: OperateAction) {
        // Child 0 must stay the ImageView and child 1 the TextView, the order in which
        // onCreateDefViewHolder adds them; the casts rely on it.
        val container = helper.itemView as LinearLayout
        (container.getChildAt(0) as ImageView).setImageResource(item.icon)
        (container.getChildAt(1) as TextView).text = item.title
    }
}
