/*
 * Shows a cancelable, centred dialog with two choices. tv_starcard calls mDefaultListener's
 * positive callback and tv_noble calls its negative callback, each with an empty string, and
 * either one dismisses the dialog.
 */
package com.galmeto.base.dialog

import android.text.Html
import android.widget.TextView

import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class StarCardCheckDialog : BaseDialogFragment() {
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_starcard_check
    }

    override fun init() {
        // Gravity and cancelable are applied here in init, not in an init block as the other
        // dialogs do.
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)

        // The two keywords are coloured by font tags that Html.fromHtml parses.
        requireView().findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("仅限<font color='#FF2B56'>星卡</font>和<font color='#FF2B56'>贵族</font>可用")

        requireView().findViewById<TextView>(R.id.tv_starcard).setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_noble).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, "")
            dismiss()
        }
    }
}
