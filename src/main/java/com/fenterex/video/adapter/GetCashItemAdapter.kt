/*
 * Shows withdrawal amount choices as item_getcash_coin cells, each with the price plus a yuan
 * suffix, a tip line, and the selection state on the root view.
 */
package com.fenterex.video.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.GetCashBean

class GetCashItemAdapter : BaseQuickAdapter<GetCashBean, BaseViewHolder>(
    R.layout
        .item_getcash_coin, ArrayList<GetCashBean>()
) {
    override fun convert(helper: BaseViewHolder, item: GetCashBean) {
        helper.itemView.findViewById<TextView>(R.id.tvCoin).text = item.price.toString() + "元"
        helper.itemView.findViewById<TextView>(R.id.tvTip).text = item.tip
        // The selection comes only from the bean, so the host has to flip isSelected on the beans
        // and refresh for the highlight to move.
        helper.itemView.findViewById<ConstraintLayout>(R.id.cons_root).isSelected = item.isSelected
    }
}
