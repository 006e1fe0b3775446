/*
 * Shows a centered, non-cancelable offer to unlock for coins, either singly or at a VIP price.
 * newInstance stores both prices in the arguments, and init reads them back into three labels.
 * Each button dismisses the dialog and then reports to mDefaultListener: the VIP button as a
 * positive click, the single button as a negative click. The close icon only dismisses.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class UnlockWeChatDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }


    companion object {
        fun newInstance(coin:Int,coinVip:Int): UnlockWeChatDialog {
            val dialog = UnlockWeChatDialog()
            val bundle=Bundle()
            bundle.putInt("coin",coin)
            bundle.putInt("coinVip",coinVip)
            dialog.arguments=bundle
            return dialog
        }
    }

    override fun getViewLayoutId(): Int=R.layout.dialog_unlock

    override fun init() {
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so a missing price shows as 0. With no
            // arguments at all, the labels keep their layout text. For example, coin 30 makes the
            // button read "单个解锁（30金币）".
            val coin = arguments!!.getInt("coin")
            val coinVip = arguments!!.getInt("coinVip")
            val tvContent1 = requireView().findViewById<TextView>(R.id.content1)
            tvContent1.setText(String.format("消耗 %d 金币解锁微信", coin))
            val tvVipCoin = requireView().findViewById<TextView>(R.id.tvVipCoin)
            tvVipCoin.setText(String.format("%d 金币", coinVip))
            val btnSingle = requireView().findViewById<Button>(R.id.btnSingle)
            btnSingle.setText(String.format("单个解锁（%d金币）", coin))
        }
        requireView().findViewById<Button>(R.id.btnVip).setOnClickListener{
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this@UnlockWeChatDialog, Any())
        }
        requireView().findViewById<Button>(R.id.btnSingle).setOnClickListener{
            dismiss()
            mDefaultListener?.onDialogNegativeClick(this@UnlockWeChatDialog, Any())
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener{
            dismiss()
        }
        // The !! calls require the dialog and its window to exist when init runs; otherwise this
        // throws. The window's animation style is then set to comDialogAnim.
        val window: Window = dialog!!.window!!
        window.attributes.windowAnimations = R.style.comDialogAnim

    }

    override fun createViewModelAndObserveLiveData() {
    }


    override fun dismiss() {
        super.dismiss()

    }


}
