/*
 * Shows a centered, non-cancelable prompt with an edit action and a close icon. Tapping the edit
 * text dismisses the dialog and then reports a positive click to mDefaultListener with a
 * placeholder object. The close icon dismisses without any callback.
 */
package com.galmeto.base.dialog

import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class UpAvatarDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    companion object {
        fun newInstance(): UpAvatarDialog {
            val dialog = UpAvatarDialog()
            return dialog
        }
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_avatar

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@UpAvatarDialog, Any())
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The dialog and its window must already exist when init runs, or this throws. The
        // window's animation style is set to comDialogAnim.
        val window: Window = dialog!!.window!!
        window.attributes.windowAnimations = R.style.comDialogAnim

    }

    override fun createViewModelAndObserveLiveData() {
    }


    override fun dismiss() {
        super.dismiss()

    }


}
