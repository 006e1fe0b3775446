/*
 * Shows coin packages as selectable tiles with coin count and price; each tile's selected look
 * comes from the item's isSelected flag.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ChargeCoinBean
import com.galmeto.moudule.user.R

class CoinItemAdapter :
        BaseQuickAdapter<ChargeCoinBean, BaseViewHolder>(R.layout.item_charge_coin, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: ChargeCoinBean) {
        helper.itemView.findViewById<TextView>(R.id.tvCoin).text = "${item.coin}"
        helper.itemView.findViewById<TextView>(R.id.tvPrice).text = "¥${item.price}"
        helper.itemView.findViewById<ConstraintLayout>(R.id.cons_root).isSelected = item.isSelected

        // setGone's flag means visible, so position 0 shows ivHot and every other row hides it.
        // Setting the badge in both branches resets recycled rows.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.ivHot,true)
        } else {
            helper.setGone(R.id.ivHot,false)
        }
    }
}
