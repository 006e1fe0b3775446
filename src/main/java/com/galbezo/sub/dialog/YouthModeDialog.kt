/*
 * Centered, cancelable notice about under-age use. Its text is formatted from under_age with the
 * app name inserted. One row opens the youth-mode start screen, and the close button dismisses the
 * dialog and reports to a caller-supplied callback. The companion returns one lazily created
 * instance that is shared by all callers.
 */
package com.galbezo.sub.dialog

import android.widget.LinearLayout
import android.widget.TextView
import com.quararen.prouter.PRouter
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galbezo.sub.R

class YouthModeDialog : BaseDialogFragment() {


    companion object {
        /**
         * Created on the first get() call and reused afterwards, so every caller shares one dialog
         * and one clickDismiss.
         */
        private var instance: YouthModeDialog? = null
        private fun getInstance(): YouthModeDialog {
            if (instance == null) instance = YouthModeDialog()
            return instance!!
        }

        fun get(): YouthModeDialog {
            return getInstance()
        }
    }


    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tv_content)
            .setText(String.format(getString(R.string.under_age), getString(R.string.app_name)))

        requireView().findViewById<LinearLayout>(R.id.llGoto).setOnClickListener {
            PRouter.openUrl(activity,"/Youth/YouthStartActivity")
        }

        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            // Dismisses first, then notifies the callback. clickDismiss is lateinit, so a caller
            // must assign it before close is tapped.
            this.getDialog()!!.dismiss()
            if(clickDismiss!=null)
                clickDismiss.Click()
        }
    }

    /**
     * Left empty because this dialog uses no view model.
     */
    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_underage
    }

    /**
     * Set by the caller. Its Click() runs after the close button has dismissed the dialog.
     */
    lateinit var clickDismiss : ClickDismiss

    interface  ClickDismiss{
        fun Click()
    }

}
