/*
 * Renders cash records with title, time, balance and amount, converting the money values from fen
 * to yuan through Utility.fen2yuan, while deal_type picks the sign and colours. Type 1 gets a plus
 * amount in blue and an empty status; every other type gets a grey minus amount and a withdrawal
 * status text.
 */
package com.galmeto.moudule.user.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.CashListBean
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

class CashChargeAdapter :
    BaseQuickAdapter<CashListBean, BaseViewHolder>(R.layout.item_cash_list, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: CashListBean) {
        helper.setText(R.id.tvTitle, item.content)
        helper.setText(R.id.tvTime, item.add_time)
        helper.setText(R.id.tvBalance, "余额：${Utility.fen2yuan(item.balance)}元")
        if (item.deal_type == 1) {
            helper.setTextColor(R.id.tvCoin, Color.parseColor("#5A60FC"))
            helper.setText(R.id.tvCoin, "+${Utility.fen2yuan(item.coin)}元")
            // Clears tvState because rows are recycled, and an earlier item may have left a status
            // text there.
            helper.setText(R.id.tvState, "")
        } else {
            helper.setTextColor(R.id.tvCoin, Color.parseColor("#4B4B4B"))
            // 0, 2 and 3 have a status text; any other value clears it.
            if(item.deal_type == 0) {
                helper.setText(R.id.tvState, "提现审核中")
                helper.setTextColor(R.id.tvState, Color.parseColor("#ffff834c"))
            }else if(item.deal_type == 2) {
                helper.setText(R.id.tvState, "提现成功")
                helper.setTextColor(R.id.tvState, Color.parseColor("#ff3FCE84"))
            }else if(item.deal_type == 3) {
                helper.setText(R.id.tvState, "提现失败")
                helper.setTextColor(R.id.tvState, Color.parseColor("#ffFe300b"))
            } else {
                helper.setText(R.id.tvState, "")
            }
            // For example, deal_type 2 gives a grey minus amount with 提现成功 in green.
            helper.setText(R.id.tvCoin, "-${Utility.fen2yuan(item.coin)}元")
        }
    }
}
