/*
 * A dialog showing the dialog_simple layout in the NormalDialogStyle theme. A back press or a
 * touch outside closes it.
 */
package com.fenterex.video.view

import android.app.Dialog
import android.content.Context
import com.fenterex.video.R

class SimpleDialog(context: Context) : Dialog(context, R.style.NormalDialogStyle) {

    var deleteCall: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_simple)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        super.show()
    }
}
