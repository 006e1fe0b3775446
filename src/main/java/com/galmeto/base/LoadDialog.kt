/*
 * Progress dialog with a settable title, which the user can cancel with the back button or by
 * touching outside it.
 */
package com.galmeto.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

class LoadDialog(context: Context?) : Dialog(context!!, R.style.TranslucentDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }

    fun showOnce(title: String? = null) {
        val isSame = TextUtils.equals(title, findViewById<TextView>(R.id.loadingTitle).text.toString())
        // The same title while showing does nothing; a different title dismisses the dialog and
        // shows it again. A null title never matches, because the view's text is never null.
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
