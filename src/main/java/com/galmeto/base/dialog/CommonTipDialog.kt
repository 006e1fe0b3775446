/*
 * Shows a centered tip dialog with a title, a message and confirm/cancel buttons. The companion
 * newInstance overloads pack the texts into the fragment arguments under fixed keys, and init
 * reads them back from those same keys once the view exists. TipBuild collects values, falling
 * back to defaults, then calls newInstance and attaches a listener. Each button click dismisses
 * the dialog and reports to mDefaultListener if one is set.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonTipDialog : BaseDialogFragment() {

    /**
     * Runs at construction, so every instance gets applyCancelable(false) and the Center gravity
     * style, including ones made through newInstance or the builder.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip
    }


    /**
     * Each argument is applied only when arguments exist; without them the layout's own texts
     * stay. The view and the dialog window must already exist here, because requireView and the
     * two !! throw otherwise.
     */
    override fun init() {
        arguments?.apply {
            getCharSequence("title").let {
                // An absent or empty title hides the title view rather than leaving a blank line.
                if (TextUtils.isEmpty(it)) {
                    requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvTitle).text = it
                }
            }
            getCharSequence("content").let {
                requireView().findViewById<TextView>(R.id.tvContent).text = it
            }
            // Defaults to true, so the cancel button stays unless the flag is explicitly false.
            getBoolean("isNeedCancelBtn", true).apply {
                if (!this) {
                    requireView().findViewById<Button>(R.id.btnCancel).visibility = View.GONE
                }
            }
            // Only null keeps the layout text here; an empty string is still applied, unlike
            // cancelText below.
            getString("positiveText").let {
                if (it != null) {
                    requireView().findViewById<Button>(R.id.btnConfirm).text = it
                }
            }
            // An empty value also keeps the layout's label. The four-argument newInstance passes
            // "" here, so its cancel button shows the layout default.
            getString("cancelText").let {
                if (!TextUtils.isEmpty(it)) {
                    requireView().findViewById<Button>(R.id.btnCancel).text = it
                }
            }


        }
        // Cancel reports the negative click before dismissing, while confirm dismisses first and
        // then reports. Both pass a new bare Any() as the data argument.
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this@CommonTipDialog, Any())
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@CommonTipDialog, Any())
        }
        dialog!!.window!!.apply {
            attributes.windowAnimations = R.style.comDialogAnim  //设置dialog进入、退出的动画
        }
    }


    override fun createViewModelAndObserveLiveData() {
    }


    companion object {
        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String
        )
                : CommonTipDialog {
            // Delegates with an empty cancelText, which init treats as keeping the layout's cancel
            // label.
            return newInstance(
                title,
                content,
                isNeedCancelBtn,
                positiveText,
                ""
            )
        }


        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String
        ): CommonTipDialog {
            // These keys must match the names and types init reads back. Title and content go in
            // as CharSequence, so styled text keeps its spans.
            val args = Bundle()
            args.putCharSequence("title", title)
            args.putCharSequence("content", content)
            args.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
            args.putString("positiveText", positiveText)
            args.putString("cancelText", cancelText)

            val fragment = CommonTipDialog()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Fluent builder: every setter returns the same builder so calls chain, and any field left
     * unset uses the defaults below.
     */
    class TipBuild {
        private var tittle: CharSequence = ""
        private var content: CharSequence = ""
        private var positiveText: String = "确定"
        private var cancelText: String = "取消"
        private var isNeedCancelBtn: Boolean = true

        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null


        fun setTittle(tittle: CharSequence): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this

        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun setCancelText(cancel: String): TipBuild {
            this.cancelText = cancel
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogFragment.BaseDialogListener): TipBuild {
            dialogListener = listener
            return this
        }

        /**
         * Passes the listener to setDefaultListener only when one was given; otherwise the buttons
         * just dismiss.
         */
        fun build(): CommonTipDialog {
            return newInstance(
                tittle,
                content,
                isNeedCancelBtn,
                positiveText,
                cancelText
            ).apply {
                dialogListener?.apply {
                    setDefaultListener(this)
                }
            }
        }

    }
}
