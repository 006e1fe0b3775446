/*
 * Centred confirm dialog that cannot be cancelled. Each of its two buttons first reports to
 * mDefaultListener, positive or negative with an empty string, and then dismisses the dialog.
 */
package com.galbezo.sub.activity.main

import android.widget.Button
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

/**
 * 通用弹窗
 */
class PublicSureDialog : BaseDialogFragment() {

    /**
     * Set at construction, so the style is in place before the dialog is shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        requireView().findViewById<Button>(R.id.btnSure).setOnClickListener {
            // If no listener is set, the safe call skips it and the dialog is still dismissed.
            mDefaultListener?.onDialogPositiveClick(this,"")
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this,"")
            dismiss()
        }
    }
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_public_sure
    }
}
