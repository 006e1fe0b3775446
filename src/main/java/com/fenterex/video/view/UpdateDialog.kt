/*
 * Shows a centered progress dialog using the update_dialog layout, which the user cannot dismiss,
 * and updates its percentage. show builds the dialog only while none exists, so later calls do
 * nothing, and showDialog and cancelDialog reuse that one instance. setProgress needs show to have
 * run first, since it dereferences the views found there.
 */
package com.fenterex.video.view

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.fenterex.video.R

class UpdateDialog {
    var tvProcess: TextView? = null
    var pbProgress: ProgressBar? = null
    private var dialog: AlertDialog? = null
    var activity: Activity? = null
    fun show(context: Activity){
        if (dialog == null){
            activity = context
            dialog = AlertDialog.Builder(context).create()
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            // When the activity is finishing, the dialog is not shown, but its window is still set
            // up and its views are still looked up.
            if (!context.isFinishing) {
                dialog!!.show()
            }
            val window = dialog!!.window!!
            window.attributes = window.attributes
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.CENTER)

            window.setContentView(R.layout.update_dialog)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

            tvProcess = window.findViewById<TextView>(R.id.tvProcess)
            pbProgress = window.findViewById<ProgressBar>(R.id.pbProgress)
        }
    }
    fun setProgress(progress: Int){
        pbProgress!!.setProgress(progress)
        // The bar and the label move together; for example, 42 shows "42%".
        tvProcess!!.setText("$progress%")
    }
    fun cancelDialog(){
        try {
            // Errors from dismissing, such as an already-destroyed window, are caught and printed
            // rather than thrown.
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showDialog(){
        dialog?.run {
            if (!isShowing) {
                show()
            }
        }
    }
}
