/*
 * Fills one item_cash_list row per CashOutBean in a withdrawal history list. Each row shows the
 * amount with a leading plus, the time, and a status badge whose colour, background and text
 * follow apply_type.
 */
package com.fenterex.video.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.CashOutBean

class CashOutAdapter : BaseQuickAdapter<CashOutBean, BaseViewHolder>(
    R.layout
        .item_cash_list, ArrayList<CashOutBean>()
) {
    override fun convert(helper: BaseViewHolder, item: CashOutBean) {
        helper.setText(com.djs.tv.chat.R.id.tvCoin, "+" + item.cash)
        helper.setText(R.id.tvTime, item.add_time)
        // Each branch sets the reason visibility, text colour, background and label, so a recycled
        // row never keeps the previous item's look. Only apply_type 2 shows tvReason, filled from
        // item.state. Value 1 means paid, and any other value, including 0, reads as under review.
        if (item.apply_type ==2) {
            helper.setGone(R.id.tvReason, true)
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffff1f1f"))
            helper.setBackgroundRes(com.djs.tv.chat.R.id.tvState, R.drawable.rect_cash_fail)
            helper.setText(R.id.tvReason, item.state)
            helper.setText(com.djs.tv.chat.R.id.tvState, "提现失败")
        } else if (item.apply_type ==1) {
            helper.setGone(R.id.tvReason, false)
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ff00af26"))
            helper.setBackgroundRes(com.djs.tv.chat.R.id.tvState, R.drawable.rect_cash_succ)
            helper.setText(com.djs.tv.chat.R.id.tvState, "已打款")
        } else {
            helper.setGone(R.id.tvReason, false)
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ff3d58f8"))
            helper.setBackgroundRes(com.djs.tv.chat.R.id.tvState, R.drawable.rect_cash_audio)
            helper.setText(com.djs.tv.chat.R.id.tvState, "审核中")
        }
    }
}
