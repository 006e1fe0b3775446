/*
 * Shows a centered, non-cancelable prompt with a start button, a close icon and a switch. Start
 * dismisses and then reports a positive click to mDefaultListener, and close only dismisses. The
 * switch writes to the "config" preferences on every change, not when the dialog closes.
 */
package com.galmeto.base.dialog

import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.quararen.ut.SpUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.suke.widget.SwitchButton

class WeChatDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    companion object {
        fun newInstance(): WeChatDialog {
            val dialog = WeChatDialog()
            return dialog
        }
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_bind_wechat

    override fun init() {
        requireView().findViewById<Button>(R.id.start).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@WeChatDialog, Any())
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // Saves the negation of the switch state: turning it on stores showSetWx as false, and
        // turning it off stores true.
        requireView().findViewById<SwitchButton>(R.id.sbWx).setOnCheckedChangeListener { view, isChecked -> SpUtil.get("config").saveData("showSetWx",!isChecked) }
        // The dialog and its window must exist here, or the !! calls throw.
        val window: Window = dialog!!.window!!
        window.attributes.windowAnimations = R.style.comDialogAnim

    }

    override fun createViewModelAndObserveLiveData() {
    }


    override fun dismiss() {
        super.dismiss()

    }


}
