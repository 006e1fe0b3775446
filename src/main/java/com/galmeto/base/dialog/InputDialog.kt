/*
 * Shows a centred, non-cancelable dialog with an editable text field that newInstance can prefill
 * through the "title" argument. The edit button closes the dialog and passes the field's current
 * text to mDefaultListener's positive callback. The close icon only closes it.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class InputDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    companion object {
        fun newInstance(title: String): InputDialog {
            val args = Bundle()
            // Stored under the same "title" key that init reads back.
            args.putCharSequence("title", title)
            val frag = InputDialog()
            frag.arguments = args
            return frag
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_input
    }

    override fun init() {
        val bundle = arguments
        if (bundle != null) {
            val titles = bundle.getCharSequence("title")

            // An empty or missing title leaves the field as the layout defines it.
            if (!TextUtils.isEmpty(titles)) {
                requireView().findViewById<EditText>(R.id.etMsg).setText(titles)
            }
        }

        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener {
            dismiss()
            if(null != mDefaultListener){
                // The text is read at click time, so the listener gets whatever the user typed,
                // not the original title.
                mDefaultListener!!.onDialogPositiveClick(this,requireView().findViewById<EditText>(R.id.etMsg).text.toString())
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // Uses dialog!!, so init must run while the fragment's Dialog exists.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun dismiss() {
        super.dismiss()
    }

}
