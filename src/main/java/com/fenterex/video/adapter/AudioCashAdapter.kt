/*
 * Binds withdrawal requests for review, with each AuditCashBean filling one item_audio_cash row. A
 * row shows the avatar, names, Alipay details, the amount and a status label. Taps on approve,
 * reject and the avatar go to the adapter's item-child click listener, so the hosting screen
 * decides what each tap does. A banned or deregistered account gets an extra result badge, and
 * apply_type picks the colour and text of the status label.
 */
package com.fenterex.video.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.AuditCashBean
import com.quararen.imageloader.ImageLoader

class AudioCashAdapter : BaseQuickAdapter<AuditCashBean, BaseViewHolder>(
    R.layout
        .item_audio_cash, ArrayList<AuditCashBean>()
) {
    override fun convert(helper: BaseViewHolder, item: AuditCashBean) {
        ImageLoader.with(mContext).url(item.avatar)
            .intoRound(helper.getView(com.djs.tv.chat.R.id.ivAvatar))
        // The banned check runs first, so an account that is both banned and deregistered shows
        // only "已封号". setGone with true makes the badge visible, and the last branch hides it
        // again so a recycled row does not keep a stale badge.
        if (item.account_state ==1) {
            helper.setGone(R.id.tvResult, true)
            helper.setText(R.id.tvResult, "已封号")
        } else if (item.deleteAccount ==1) {
            helper.setGone(R.id.tvResult, true)
            helper.setText(R.id.tvResult, "已注销")
        } else {
            helper.setGone(R.id.tvResult, false)
        }
        helper.addOnClickListener(R.id.tvAgree)
        helper.addOnClickListener(R.id.tvReject)
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivAvatar)
        helper.setText(R.id.tvTime, item.add_time)
        helper.setText(R.id.nickName, item.userName)
        helper.setText(R.id.tvSfzName, "姓名："+ item.alipay_name
                + " APP：" + item.app_Name)
        var tips =""
        // tips first holds the request line; for example, cash 10 and coin 1000 give "申请提现 10，对应金币
        // 1000". The same variable is then reused for the status label below.
        tips = String.format("申请提现 %s，对应金币 %s", item.cash, item.coin)
        helper.setText(com.djs.tv.chat.R.id.tvTip, tips)
        helper.setText(R.id.tvAlipay, "支付宝：" + item.alipay_account)

        when (item.apply_type) {
            0 -> {
                helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFFD843"))
                tips ="提现审核中"
            }
            1 -> {
                helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ff3FCE84"))
                tips ="提现成功"
            }
            2 -> {
                helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFe300b"))
                // A failed request appends item.state to the label, so the failure text carries
                // whatever that field holds.
                tips ="提现失败" + item.state
            }
            else -> {
                tips ="当前等级"
            }

        }
        helper.setText(com.djs.tv.chat.R.id.tvState, tips)
    }
}
