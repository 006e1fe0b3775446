/*
 * A centred tip that cannot be cancelled, pointing the user to the shop for magic keys. The close
 * icon only dismisses. The exchange button runs onOpenCall, if one is set, and then dismisses.
 */
package com.galmeto.lib_giftview.dialog

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.lib_giftview.R

class MagicNoEnoughTipDialog : BaseDialogFragment() {
    /**
     * The caller assigns this before a tap. If it stays null, the exchange button just closes the
     * dialog.
     */
    var onOpenCall: (() -> Unit)? = null

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_magic_notenough

    override fun init() {
        // Html.fromHtml turns the font tag into coloured text for the shop name.
        requireView().findViewById<TextView>(R.id.tv_exchange_tip)
            .text = Html.fromHtml("请前往<font color='#F3455B'>\"元宝商店\"</font>获取魔法钥匙")
        requireView().findViewById<ImageView>(R.id.v_exchange_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_exchange_key)
            .setOnClickListener {
                onOpenCall?.invoke()
                dismiss()
            }
    }

}
