/*
 * A centered, non-cancelable dialog that shows the dialog_rule layout and is dismissed by its
 * btnDetail button.
 */
package com.galbezo.sub.activity.main

import android.widget.Button
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class RuleDialog :BaseDialogFragment(){

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
    override fun init() {
        // view!! throws if init runs before the fragment has a view.
        view!!.findViewById<Button>(R.id.btnDetail).setOnClickListener {
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_rule
    }
}
