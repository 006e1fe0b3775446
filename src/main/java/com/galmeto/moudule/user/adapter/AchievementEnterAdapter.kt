/*
 * Binds entry effects to rows with the effect image, name and how it is obtained, plus a status
 * button whose look follows the item's state. The state is picked in order: process 0 means not
 * obtained and disables the button; otherwise an unworn item offers 佩戴 and a worn one offers 取下.
 * The status button and the image both report child clicks to the host.
 */
package com.galmeto.moudule.user.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.AchievementModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.moudule.user.R

class AchievementEnterAdapter :
        BaseQuickAdapter<AchievementModel.EntryEffectItem, BaseViewHolder>(
                R.layout.item_achievement_enter_layout, listOf()
        ) {
    override fun convert(helper: BaseViewHolder, item: AchievementModel.EntryEffectItem) {
        ImageLoader.with(mContext)
                .url(item.img)
                .placeHolder(R.drawable.default_icon_gift_pic)
                .into(helper.getView(R.id.iv_achi_enter))
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_title).text =
                item.effects_name
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_des).text =
                "获取方式：${item.get_type}"

        // process is checked before isWear, so an item with process 0 shows 未获得 even if isWear is
        // true.
        if (item.process == 0) {
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).run {
                isSelected = false
                text = "未获得"
                isEnabled = false
                setTextColor(Color.parseColor("#B9B9B9"))
            }

        } else if (!item.isWear) {
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).run {
                isSelected = true
                text = "佩戴"
                isEnabled = true
                setTextColor(Color.parseColor("#191919"))
            }
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_achienter_status).run {
                // Only the worn state sets a background drawable; the other two states change
                // isSelected instead.
                setBackgroundResource(R.drawable.shape_ebc491_15rad)
                text = "取下"
                isEnabled = true
                setTextColor(Color.parseColor("#FD9A9A"))
            }
        }
        helper.addOnClickListener(R.id.tv_achienter_status)
        helper.addOnClickListener(R.id.iv_achi_enter)
    }

}
