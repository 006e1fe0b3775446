/*
 * Binds ReportProcessBean entries to item_report_pro rows as plain text through
 * BaseViewHolder.setText: nickname, result, message, formatted time and a user ID line.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.ReportProcessBean
import com.galmeto.base.ext.getTime
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import java.util.ArrayList

class ReportProAdapter :
    BaseQuickAdapter<ReportProcessBean, BaseViewHolder>(R.layout.item_report_pro, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ReportProcessBean) {
        helper.setText(R.id.tvName,item.nickname)
        helper.setText(R.id.tvResult,item.result)
        helper.setText(R.id.tvMsg,item.msg)
        // The value returned by Utility.formatTime2 is multiplied by 1000 before the getTime
        // extension turns it into display text.
        helper.setText(R.id.tvTime, (Utility.formatTime2(item.add_time) * 1000).getTime())
        helper.setText(R.id.tvUid, "ID："+item.userId)
    }

}
