/*
 * Shows a centred dialog that can be cancelled. The cancel button reports a negative click and the
 * bind button a positive click to the default listener, each with an empty payload, and both then
 * dismiss. Closing through back or an outside touch runs neither handler, so the listener gets no
 * callback.
 */
package com.fenterex.video.dailog

import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class BindWXDialog : BaseDialogFragment() {

    init {
        // Lets back or an outside touch close the dialog without going through either button
        // handler.
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
       return R.layout.dialog_wx_login
    }

    override fun createViewModelAndObserveLiveData() {
    }

    override fun init() {
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            mDefaultListener?.onDialogNegativeClick(this, "")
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
        fun newInstance(): BindWXDialog {
            return BindWXDialog()
        }
    }

}
