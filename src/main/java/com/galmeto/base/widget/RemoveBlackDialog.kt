/*
 * A bottom-aligned, cancelable BaseDialogFragment with two rows. Remove dismisses the sheet first
 * and then tells the listener, so the listener runs while the sheet is already closing; cancel
 * only dismisses.
 */
package com.galmeto.base.widget

import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Bottom sheet of a blacklist row: remove the user from the blacklist, or cancel.
 */
class RemoveBlackDialog : BaseDialogFragment() {

    interface onItemCkickListener {
        fun onRemove()
    }

    private var listener: onItemCkickListener? = null

    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    fun setonItemCkickListener(listener: onItemCkickListener) {
        this.listener = listener
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_remove_black

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvRemove).setOnClickListener {
            dismiss()
            // With no listener set, the remove tap only closes the sheet.
            listener?.onRemove()
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
