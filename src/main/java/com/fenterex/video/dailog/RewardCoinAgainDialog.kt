/*
 * A centred dialog, built with applyCancelable(false), that shows a title and a cash amount
 * derived from a coin count. When one of three views is tapped, it reports that view to the
 * default listener as an Int code and then dismisses. Its arguments come from the two-argument
 * newInstance, either directly or through TipBuild, which forwards only its title and content.
 * Callers tell the taps apart by code: ivCLose sends 3, ivGet sends 1 and tvGet sends 2.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.Utility
import kotlinx.android.synthetic.main.dialog_coin_reward_again.*

/**
 *   金币奖励dialog
 */
class RewardCoinAgainDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_coin_reward_again
    }

    override fun init() {

        arguments?.let {
            val title = it.getString("title")
            val coin = it.getString("coin")
            if (title != null) {
                tvTip.text = title
            }
            // Unlike RewardCoinDialog, this skips an empty coin string, so toInt only sees
            // non-empty text; non-numeric text still throws NumberFormatException.
            if (coin != null && coin.isNotEmpty()) {
                tvCoin.text = "+${Utility.getCashByCoin(coin.toInt())} 元"
            }
        }
        ivCLose.setOnClickListener {
            // The payload is an Int here, while the sibling dialogs pass a String, so the listener
            // must accept both.
            mDefaultListener?.onDialogPositiveClick(this, 3)
            dismiss()
        }
        ivGet.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, 1)
            dismiss()
        }
        tvGet.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this, 2)
            dismiss()
        }

        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): RewardCoinAgainDialog {
            return RewardCoinAgainDialog()
        }

        fun newInstance(title: CharSequence, coin: CharSequence): RewardCoinAgainDialog {
            val args = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("coin", coin)
            }
            return RewardCoinAgainDialog().apply {
                arguments = args
            }
        }
    }

    // A builder with chained setters, each returning the same builder. build() passes content to
    // newInstance as the coin string, so content must be a number or empty for init to succeed.
    class TipBuild {
        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null
        private var tittle: CharSequence = ""
        private var content: CharSequence = ""
        private var positiveText = "确定"

        fun setTittle(tittle: CharSequence): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {
            positiveText = confirm
            return this
        }

        fun build(): RewardCoinAgainDialog {
            // An empty default content leaves the coin text unset when the dialog is shown.
            return RewardCoinAgainDialog.newInstance(tittle, content)
        }
    }
}
