/*
 * Shows a second consent prompt that cannot be cancelled, whose body text carries two red tappable
 * ranges that open the agreement and privacy pages in WebSubActivity. Agreeing saves
 * isReadProtocol as true in the "protocolConfig" preferences, tells the listener and closes the
 * dialog. Rejecting tells the listener, closes the dialog and exits the app. TipBuild creates the
 * dialog and attaches the listener that both buttons report to.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import web.WebSubActivity

class ProtocolAgainTipDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): ProtocolAgainTipDialog {
            val fragment = ProtocolAgainTipDialog()
            return fragment
        }

    }

    /**
     * Set at construction, so the non-cancelable flag and centered gravity are in place before the
     * dialog is shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_permission_tip_again
    }

    override fun init() {

        val specialString1 = getString(R.string.protocol_again_parttwo)
        val style = SpannableString(specialString1)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() { // 设置部分文字点击事件
            override fun onClick(view: View) {
                // activity?.apply skips the launch when the fragment has no Activity to start
                // from.
                activity?.apply {
                    WebSubActivity.start(
                        this,
                        "https://www.app-host.example/register_yu.html",
                        "用户协议"
                    )
                }
            }

            // super runs first so the default link drawing state is applied, then it is overridden
            // with red text and no underline.
            override fun updateDrawState(ds: TextPaint) {  // 设置部分文字颜色
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }

        }
        // Offsets are character indices into protocol_again_parttwo with an exclusive end: 9 to 15
        // covers the six characters at indices 9 to 14. If the string's wording changes, these
        // offsets must move with it. A string shorter than the end offset makes setSpan throw.
        style.setSpan(clickableSpan1, 9, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val clickableSpan2: ClickableSpan = object : ClickableSpan() { // 设置部分文字点击事件
            override fun onClick(view: View) {
                activity?.apply {
                    WebSubActivity.start(this, "http://app-host.example/app/private.html", "隐私政策")
                }
            }

            override fun updateDrawState(ds: TextPaint) {  // 设置部分文字颜色
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }

        }
        // The range 16 to 22 covers indices 16 to 21, leaving index 15 between the two ranges
        // unlinked.
        style.setSpan(clickableSpan2, 16, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvContent).setText(style)
        // LinkMovementMethod routes taps to the ClickableSpans, which do not fire without it. The
        // transparent highlight hides the selection colour on tap.
        requireView().findViewById<TextView>(R.id.tvContent).setMovementMethod(LinkMovementMethod.getInstance());
        requireView().findViewById<TextView>(R.id.tvContent).setHighlightColor(Color.TRANSPARENT);

        requireView().findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            // The flag is saved before the listener runs, so code reacting to the positive click
            // already sees it stored.
            SpUtil.get("protocolConfig").saveData("isReadProtocol", true)
            mDefaultListener?.onDialogPositiveClick(this, Any())
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvReject).setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
            // exitAPP runs last, after the listener and dismiss have both been called.
            BaseApplication.exitAPP(true)
        }
    }

    override fun createViewModelAndObserveLiveData() {

    }


    class TipBuild {
        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null
        private var tittle = ""
        private var content = ""
        private var positiveText = "确定"
        private var isNeedCancelBtn = true

        fun setTittle(tittle: String): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: String): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setListener(listener: BaseDialogFragment.BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        /**
         * A stored listener must also implement BasePNdialogListener, because the cast throws
         * otherwise. With no listener set, the dialog is built without one and its buttons only
         * save, dismiss or exit.
         */
        fun build(): ProtocolAgainTipDialog {
            val dialog = ProtocolAgainTipDialog.newInstance()
            dialogListener?.let {
                dialog.setDefaultListener(it as BasePNdialogFragment.BasePNdialogListener<Any, Any>)
            }
            return dialog
        }

    }

}
