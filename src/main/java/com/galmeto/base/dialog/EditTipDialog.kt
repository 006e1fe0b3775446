/*
 * Shows a centered dialog with an edit action and a close icon, and it takes no arguments. Tapping
 * edit dismisses the dialog and then reports a positive click to mDefaultListener if one is set.
 * The close icon only dismisses, so the listener hears nothing.
 */
package com.galmeto.base.dialog

import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class EditTipDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip3
    }


    override fun init() {
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@EditTipDialog, Any())
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        dialog!!.window!!.apply {
            attributes.windowAnimations = R.style.comDialogAnim  //设置dialog进入、退出的动画
        }
    }

    /**
     * Only forwards to the base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun createViewModelAndObserveLiveData() {
    }


    companion object {
        /**
         * Returns a plain instance with no arguments Bundle, since init reads none.
         */
        fun newInstance(
        )
                : EditTipDialog {
            return EditTipDialog()
        }

    }


}
