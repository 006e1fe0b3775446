/*
 * Progress dialog with a settable title that the back button and outside touches cannot close, so
 * only code can close it.
 */
package com.galmeto.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

class LoadDialog2(context: Context?) : Dialog(context!!, R.style.TranslucentDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

    }


    fun showOnce(title: String? = null) {
        val isSame = TextUtils.equals(title, findViewById<TextView>(R.id.loadingTitle).text.toString())
        // The same title while showing does nothing; a different title dismisses the dialog and
        // shows it again, and a null title never equals the view's text.
        if (isShowing && isSame) {
            return
        }
        if (isShowing) {
            dismiss()
        }
        show(title)
    }

    fun show(title: String? = null) {
        findViewById<TextView>(R.id.loadingTitle).setText(title)
        show()
    }

    override fun show() {
        super.show()
    }

}
