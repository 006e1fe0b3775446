/*
 * A centred, cancelable dialog that returns the text typed into etMsg. It has no factory, so
 * callers build it with its constructor.
 */
package com.fenterex.video.dailog

import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_reject_reason.*

class RejectReasonDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_reject_reason
    }

    override fun init() {
        // dismiss() runs first, and only then is etMsg read and passed as a String to the default
        // listener.
        tvEdit.setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, etMsg.text.toString())
        }

        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

}
