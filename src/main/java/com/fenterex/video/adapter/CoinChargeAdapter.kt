/*
 * Lists coin transactions as item_charge_list rows. Each row shows the description, the time, and
 * a signed amount in yuan produced by Utility.getCashByCoin from the coin count.
 */
package com.fenterex.video.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.TaskCoinListBean
import com.fenterex.video.util.Utility

class CoinChargeAdapter : BaseQuickAdapter<TaskCoinListBean, BaseViewHolder>(
    R.layout
        .item_charge_list, ArrayList<TaskCoinListBean>()
) {
    override fun convert(helper: BaseViewHolder, item: TaskCoinListBean) {
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.content)
        helper.setText(R.id.tvTime, item.add_time)

        // deal_type 0 is shown as an outflow with a minus sign, and any other value as an inflow
        // with a plus. Both branches set the colour, so recycled rows are repainted.
        if (item.deal_type ==0) {
            helper.setTextColor(com.djs.tv.chat.R.id.tvCoin, Color.parseColor("#FCAE5B"))
            helper.setText(com.djs.tv.chat.R.id.tvCoin, "-" + Utility.getCashByCoin(item.coin.toInt()) + " 元")
        } else {
            helper.setTextColor(com.djs.tv.chat.R.id.tvCoin, Color.parseColor("#3D58F8"))
            helper.setText(com.djs.tv.chat.R.id.tvCoin, "+" + Utility.getCashByCoin(item.coin.toInt()) + " 元")
        }
    }
}
