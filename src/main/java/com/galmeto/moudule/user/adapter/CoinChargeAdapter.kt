/*
 * Lists coin transactions with title and time; deal_type 0 gets a grey amount with a minus sign,
 * and any other value gets a pink-red amount with a plus sign.
 */
package com.galmeto.moudule.user.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ChargeListBean
import com.galmeto.moudule.user.R

class CoinChargeAdapter :
        BaseQuickAdapter<ChargeListBean, BaseViewHolder>(R.layout.item_charge_list, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: ChargeListBean) {

        helper.setText(R.id.tvTitle, item.content)
        helper.setText(R.id.tvTime, item.add_time)

        if (item.deal_type == 0) {
            helper.setTextColor(R.id.tvCoin, Color.parseColor("#4B4B4B"))
            // coin is shown as it is, with no unit conversion, so 50 becomes -50金币.
            helper.setText(R.id.tvCoin, "-${item.coin}金币")
        } else {
            helper.setTextColor(R.id.tvCoin, Color.parseColor("#FF426E"))
            helper.setText(R.id.tvCoin, "+${item.coin}金币")
        }
    }
}
