/*
 * Shows recharge options as item_charge_coin cells with a coin count and a price. The chosen cell
 * is marked through the root view's selected state.
 */
package com.fenterex.video.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.ChargeCoinBean

class CoinItemAdapter : BaseQuickAdapter<ChargeCoinBean, BaseViewHolder>(
    R.layout
        .item_charge_coin, ArrayList<ChargeCoinBean>()
) {
    override fun convert(helper: BaseViewHolder, item: ChargeCoinBean) {
        helper.itemView.findViewById<TextView>(R.id.tvCoin).text = item.coin.toString()
        helper.itemView.findViewById<TextView>(R.id.tvPrice).text = "¥" + item.price
        // isSelected is copied from the bean on every bind, so moving the selection means updating
        // the beans and refreshing the adapter.
        helper.itemView.findViewById<ConstraintLayout>(R.id.cons_root).isSelected = item.isSelected
        // Only the first position shows the hot badge. adapterPosition can be NO_POSITION (-1)
        // while the holder is detached, and that case falls into the hiding branch.
        if (helper.adapterPosition ==0) {
            helper.setGone(R.id.ivHot, true)
        } else {
            helper.setGone(R.id.ivHot, false)
        }
    }
}
