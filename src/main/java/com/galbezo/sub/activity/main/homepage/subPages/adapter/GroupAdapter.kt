/*
 * Lists groups mixed with native express ads in one multi-type adapter. Item type 0 binds a group
 * row, while type 1 uses the ad layout and gets no binding in convert. updata copies apply states
 * from a fresh group list onto matching rows and redraws the whole list. tvAdd is registered as a
 * child click so the host can handle join taps.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AdGroupBean
import com.galmeto.base.bean.GroupBean
import com.galbezo.sub.R

class GroupAdapter : BaseMultiItemQuickAdapter<AdGroupBean, BaseViewHolder>(arrayListOf()) {
    init {
        // 0: normal group item, 1: native express ad
        addItemType(0, R.layout.item_group_sub)
        addItemType(1, R.layout.listitem_ad_native_express)
    }

    /**
     * Rows are matched by title alone, visiting every pair of row and list entry. If list holds
     * the same title twice, the later entry's applyState wins, and ad rows are skipped.
     */
    fun updata(list: List<GroupBean>) {
        data.forEach {
            list.forEach { joinGroup ->
                if (it.getItemType() == 0 && it.title == joinGroup.title) {
                    it.applyState = joinGroup.applyState
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: AdGroupBean) {
        when (helper.itemViewType) {
            0 -> {
                val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
                val tvAdd = helper.getView<TextView>(R.id.tvAdd)
                helper.addOnClickListener(R.id.tvAdd)
                ImageLoader.with(mContext).url(item.cover).placeHolder(R.drawable.default_square_middle).thumbnail(0.1f).into(ivAvatar)
                helper.addOnClickListener(R.id.tvAdd)
                helper.setText(R.id.tvTitle, item.title)
                helper.setText(R.id.tvNumber, "${item.count.toString()}成员")
                helper.setText(com.djs.tv.chat.R.id.tvContent, item.content)
                // States 0, 1 and 2 map to the join, applied and joined labels. Any other value
                // leaves tvAdd's text and color as the recycled view had them.
                if (item.applyState == 0) {
                    helper.setText(R.id.tvAdd, "+加入")
                    tvAdd.setTextColor(Color.parseColor("#ffec445a"))
                } else if (item.applyState == 1) {
                    helper.setText(R.id.tvAdd, "已申请")
                    tvAdd.setTextColor(Color.parseColor("#ff646464"))
                } else if (item.applyState == 2) {
                    helper.setText(R.id.tvAdd, "已加入")
                    tvAdd.setTextColor(Color.parseColor("#ff646464"))
                }
            }
        }

    }
}
