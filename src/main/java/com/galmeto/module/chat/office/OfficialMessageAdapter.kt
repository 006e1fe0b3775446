/*
 * Renders official notices as rows with a title, a formatted time and a title colour showing
 * whether the notice has a link. convert passes each item to the holder's setViewData. setViewData
 * hides the detail button, converts init_time from seconds to milliseconds and registers the
 * content view as a child click target. getTime chooses the time label by comparing the calendar
 * year and day-of-year with the current date.
 */
package com.galmeto.module.chat.office

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.OfficialMsgBean
import com.galmeto.module.chat.R

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_official_message_item.view.*

class OfficialMessageAdapter : BaseQuickAdapter<OfficialMsgBean, OfficialMessageAdapter.OfficialViewHolder>(R.layout.chat_official_message_item, arrayListOf()) {

    override fun convert(helper: OfficialViewHolder?, item: OfficialMsgBean?) {
        helper?.setViewData(item)
    }

    inner class OfficialViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

        fun setViewData(item: OfficialMsgBean?) {
            item?.apply {
                containerView.contentTv.text = title
                // init_time is treated as seconds; for example, 1700000000 becomes 1700000000000
                // ms.
                containerView.timeTv.text = getTime(item.init_time * 1000)
                containerView.detailBtn.visibility = View.GONE
                // The title is dark when both new_jump and href are empty and red when either one
                // is set.
                if (TextUtils.isEmpty(new_jump) && TextUtils.isEmpty(href)) {
                    containerView.contentTv.setTextColor(Color.parseColor("#191919"))
                } else {
                    containerView.contentTv.setTextColor(Color.parseColor("#F3455B"))
                }
                addOnClickListener(R.id.contentView)
            }
        }

        private fun getTime(timeMills: Long): String {
            val beforeTime = Calendar.getInstance()
            beforeTime.timeInMillis = timeMills
            val now = Calendar.getInstance()
            val beforeYear = beforeTime.get(Calendar.YEAR)
            val beforeDay = beforeTime.get(Calendar.DAY_OF_YEAR)
            val nowYear = now.get(Calendar.YEAR)
            val nowDay = now.get(Calendar.DAY_OF_YEAR)
            beforeTime.clear()
            now.clear()
            var days = -1
            // days stays -1 unless both times fall in the same year, so across a year boundary the
            // full date is shown even for the previous day.
            if (nowYear - beforeYear == 0) {
                days = nowDay - beforeDay
                // In the same year, a difference of 0 gives today and 1 gives yesterday; for
                // example, day 100 against day 99 gives 1. Larger gaps reset to -1 and show the
                // full date.
                if (days > 1) {
                    days = -1
                }
            }

            // Negative differences (a time later today's date in the same year) fall to else and
            // get the full date. Each formatter uses the default locale and time zone.
            return when (days) {
                -1 -> SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
                0 -> SimpleDateFormat("今天 HH:mm").format(timeMills)
                1 -> SimpleDateFormat("昨天 HH:mm").format(timeMills)
                else -> SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
            }
        }
    }

}
