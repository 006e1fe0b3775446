/*
 * Shows a bottom-anchored, cancelable sheet with two publish choices. The chosen one is reported
 * to the host's default listener as a fixed text label, and then the sheet closes itself; the
 * cancel text closes it without reporting anything.
 */
package com.galbezo.sub.dialog

import android.widget.LinearLayout
import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class AddPubDialog: BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llVideo).setOnClickListener {
            // The label string is the only payload, so the receiver tells the two choices apart by
            // comparing it.
            mDefaultListener!!.onDialogPositiveClick(this, "视频")
            dismiss()
        }
        requireView().findViewById<LinearLayout>(R.id.llPic).setOnClickListener {
            mDefaultListener!!.onDialogPositiveClick(this, "图片")
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_add_pub
    }
}
