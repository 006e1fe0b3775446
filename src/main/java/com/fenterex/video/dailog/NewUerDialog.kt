/*
 * A centred, cancelable dialog with a single action: tapping ivGet passes an empty payload to the
 * default listener, if one is set, and then dismisses. It reads no arguments.
 */
package com.fenterex.video.dailog

import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_new_user.*

class NewUerDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_new_user
    }

    override fun init() {
        ivGet.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        // Sets the window's animation style; both !! calls throw if no dialog window exists at
        // this point.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): NewUerDialog {
            return NewUerDialog()
        }
    }
}
