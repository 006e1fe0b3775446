/*
 * A centred dialog, built with applyCancelable(false), that shows a title and a coin count
 * converted to cash through Utility.getCashByCoin. Both values are read from the arguments set by
 * the two-argument newInstance. ivCLose and ivGet both send the same empty payload to the default
 * listener and then dismiss, so the caller cannot tell which one was tapped. RewardCoinAgainDialog
 * sends distinct codes instead.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.Utility
import kotlinx.android.synthetic.main.dialog_coin_reward.*

/**
 *   金币奖励dialog
 */
class RewardCoinDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_coin_reward
    }

    override fun init() {

        arguments?.let {
            val title = it.getString("title")
            val coin = it.getString("coin")
            if (title != null) {
                tvTip.text = title
            }
            // Only null is checked here, so an empty or non-numeric coin string makes toInt throw
            // NumberFormatException while init runs.
            if (coin != null) {
                // The text is "+", then the converted amount, then " 元".
                tvCoin.text = "+${Utility.getCashByCoin(coin.toInt())} 元"
            }
        }
        ivCLose.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }
        ivGet.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): RewardCoinDialog {
            return RewardCoinDialog()
        }

        fun newInstance(title: CharSequence, coin: CharSequence): RewardCoinDialog {
            val args = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("coin", coin)
            }
            return RewardCoinDialog().apply {
                arguments = args
            }
        }
    }
}
