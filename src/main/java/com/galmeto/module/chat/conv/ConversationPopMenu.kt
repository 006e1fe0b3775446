package com.galmeto.module.chat.conv

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.example.basebean.bean.im.IMConversationItem
import com.im.libim.IMManagerUser

/**
 * The long-press menu of a conversation: pin or unpin it, mark it read, or delete it. Each choice
 * is done in the IM layer (pinning is the caller's), then its callback tells the list.
 */
class ConversationPopMenu(
    private val activity: Activity,
    private val anchor: View,
    private val convItem: IMConversationItem,
    private val topCall: (IMConversationItem) -> Unit,
    private val readCall: () -> Unit,
    private val deleteCall: () -> Unit
) {

    private val popupWindow: PopupWindow

    init {
        val menu = LinearLayout(activity)
        menu.orientation = LinearLayout.VERTICAL
        menu.setBackgroundColor(Color.WHITE)
        menu.addView(item(if (convItem.topType == 1) "取消置顶" else "置顶") {
            convItem.topType = if (convItem.topType == 1) 0 else 1
            topCall(convItem)
        })
        if ((convItem.unReadMessageNum ?: 0L) > 0) {
            menu.addView(item("标为已读") {
                IMManagerUser.getIMMessageOperator()?.setConversationAllMessageRead(
                    convItem.imConversationType, convItem.peer
                ) { success ->
                    if (success) {
                        convItem.unReadMessageNum = 0L
                        readCall()
                    }
                }
            })
        }
        menu.addView(item("删除") {
            IMManagerUser.getIMMessageOperator()?.deleteConversation(
                convItem.imConversationType, convItem.peer
            ) { success ->
                if (success) deleteCall()
            }
        })
        popupWindow = PopupWindow(
            menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
    }

    private fun item(title: String, action: () -> Unit): TextView {
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, activity.resources.displayMetrics
        ).toInt()
        return TextView(activity).apply {
            text = title
            textSize = 14f
            setTextColor(Color.parseColor("#191919"))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding * 2, padding, padding * 2, padding)
            setOnClickListener {
                popupWindow.dismiss()
                action()
            }
        }
    }

    /** Shows the menu below the anchor, [x] px from its left edge and [y] px down. */
    fun show(x: Int, y: Int) {
        if (activity.isFinishing) return
        popupWindow.showAsDropDown(anchor, x, y - anchor.height / 2)
    }
}
