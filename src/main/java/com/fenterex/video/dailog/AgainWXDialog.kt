/*
 * Shows a centred, non-cancelable dialog with two buttons. Cancel only dismisses it. Bind reports
 * a positive click with an empty payload to the default listener and then dismisses.
 */
package com.fenterex.video.dailog

import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class AgainWXDialog : BaseDialogFragment() {

    /**
     * These run in the constructor, so they are set before the dialog is shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
       return R.layout.dialog_wx_again
    }

    override fun createViewModelAndObserveLiveData() {
    }

    override fun init() {
        // Unlike BindWXDialog, cancel here sends no negative callback to the listener.
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.tvBind).setOnClickListener{
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.dialogAnimBottom
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): AgainWXDialog {
            return AgainWXDialog()
        }
    }

}
