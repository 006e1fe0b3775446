/*
 * Shows a bottom-anchored, cancelable sheet that inflates the phone-binding layout. The tvBind
 * text notifies the default listener's positive callback and then closes, while tvCancel closes
 * without notifying.
 */
package com.galbezo.sub.dialog

import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class UnlockInfoDialog: BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvBind).setOnClickListener {
            mDefaultListener!!.onDialogPositiveClick(this, "")
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_bind_phone
    }
}
