/*
 * Shows a centered, non-cancelable VIP unlock offer that sets the VIP coin price beside a
 * struck-through original price. newInstance stores both prices in the arguments for init to read.
 * The VIP button dismisses and then reports a positive click to mDefaultListener, while the close
 * icon only dismisses with no callback.
 */
package com.galmeto.base.dialog

import android.graphics.Paint
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class UnlockWeChatVipDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    companion object {
        fun newInstance(coin: Int,coinVip:Int): UnlockWeChatVipDialog {
            val dialog = UnlockWeChatVipDialog()
            val bundle = Bundle()
            bundle.putInt("coin",coin)
            bundle.putInt("coinVip",coinVip)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_unlock_vip

    override fun init() {
        if (arguments != null) {
            val coin = arguments!!.getInt("coin")
            val coinVip = arguments!!.getInt("coinVip")
            // A missing coinVip reads as 0 and shows "0金币". When arguments are null, both price
            // labels keep their layout text.
            requireView().findViewById<TextView>(R.id.tvVipPrice).setText(coinVip.toString()+"金币")
            // The original-price label is drawn with a line through it. For example, coin 50 gives
            // "原价：50金币".
            requireView().findViewById<TextView>(R.id.tvOrPrice).paint.flags= Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvOrPrice).setText(String.format("原价：%d金币", coin))
        }
        requireView().findViewById<Button>(R.id.btnVip).setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@UnlockWeChatVipDialog, Any())
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // The dialog and its window must exist at this point, or the !! calls throw.
        val window: Window = dialog!!.window!!
        window.attributes.windowAnimations = R.style.comDialogAnim

    }

    override fun createViewModelAndObserveLiveData() {
    }


    override fun dismiss() {
        super.dismiss()

    }


}
