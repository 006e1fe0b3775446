/*
 * Shows a cancelable failure dialog whose title and subtitle come from fragment arguments set by
 * newInstance. The OK button and the close icon both report a positive click to the default
 * listener and then dismiss, so the listener cannot tell them apart. Closing it by back or an
 * outside touch skips both handlers.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class CashFailDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
       return R.layout.dialog_getcah_fail
    }

    override fun createViewModelAndObserveLiveData() {
    }

    override fun init() {
        val ac :Bundle? = this.arguments
        // newInstance always sets both keys. A fragment created some other way has no arguments,
        // and its text views keep their layout text.
        if (ac != null) {
            var  title = ac.getCharSequence("title");
            var  title_sub = ac.getCharSequence("title_sub");

            view!!.findViewById<TextView>(R.id.tvTitle).text = title
            view!!.findViewById<TextView>(R.id.tvTitleSub).text = title_sub
        }

        view!!.findViewById<TextView>(R.id.tvOk).setOnClickListener{
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }
        // The close icon sends the same positive callback as OK, not a negative one.
        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.dialogAnimBottom
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        /**
         * Builds the argument Bundle under the "title" and "title_sub" keys that init reads.
         */
        fun newInstance(title:CharSequence,titleSub:CharSequence):CashFailDialog{
            val args = Bundle()
            args.putCharSequence("title", title);
            args.putCharSequence("title_sub", titleSub);
            val fragment = CashFailDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

}
