/*
 * Shows a bottom-anchored, cancelable confirm sheet: the bind text fires the default listener's
 * positive callback and then closes, while cancel just closes without notifying anyone.
 */
package com.galbezo.sub.dialog

import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class BindPhoneDialog: BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvBind).setOnClickListener {
            // The listener is called before dismiss(), so it runs while this dialog is still
            // showing.
            mDefaultListener!!.onDialogPositiveClick(this, "")
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_bind_phone
    }
}
