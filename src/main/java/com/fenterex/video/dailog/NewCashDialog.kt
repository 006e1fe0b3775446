/*
 * A centred, cancelable reward dialog that shows a title and a coin count converted to cash, both
 * read from its arguments in init. The two-argument newInstance stores them in a Bundle under
 * "title" and "coin". The no-argument newInstance leaves arguments null, so the layout's own texts
 * stay. Tapping tvGet passes an empty payload to the default listener and then dismisses; ivCLose
 * only dismisses.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.Utility
import kotlinx.android.synthetic.main.dialog_cash_newer.*

/**
 *   新人红包
 */
class NewCashDialog : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_cash_newer
    }

    override fun init() {

        arguments?.let {
            val title = it.getString("title")
            // coin must hold a decimal integer, because toInt throws NumberFormatException on
            // anything else, including an empty string.
            val coin = it.getString("coin")
            if (title != null) {
                tvTip.text = title
            }
            if (coin != null) {
                tvCoin.text = "+${Utility.getCashByCoin(coin.toInt())} 元"
            }
        }

        tvGet.setOnClickListener {
            // The safe call skips notification when no listener is set, but dismiss still runs.
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }
        ivCLose.setOnClickListener {
            dismiss()
        }

        // The !! calls throw if the dialog or its window is null when init runs.
        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): NewCashDialog {
            return NewCashDialog()
        }

        fun newInstance(title: CharSequence, coin: CharSequence): NewCashDialog {
            val args = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("coin", coin)
            }
            return NewCashDialog().apply {
                arguments = args
            }
        }
    }
}
