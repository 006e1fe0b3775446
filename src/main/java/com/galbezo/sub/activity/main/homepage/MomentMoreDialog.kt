/*
 * Shows a cancelable, bottom-anchored menu with edit, delete and cancel. Edit reports a positive
 * click and delete a negative click to the listener held by the base class, each with an empty
 * string, and every button then dismisses the dialog.
 */
package com.galbezo.sub.activity.main.homepage

import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class MomentMoreDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            // The listener may be unset; in that case the buttons only close the dialog.
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, "")
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_moment_more
    }
}
