/*
 * Binds each applicant to a list row showing the nickname, a circular avatar and the level, and
 * makes the refuse and agree buttons clickable as child views. BaseQuickAdapter calls convert for
 * each item, and convert passes the item to the view holder's setViewData. Clicks on either button
 * then reach the adapter's child-click listener, which tells them apart by view id.
 */
package com.galmeto.module.chat.guildapply

import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ApplyMemberModel
import com.galmeto.module.chat.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.chat_guildapply_list_item.view.*

class GuildApplyAdapter : BaseQuickAdapter<ApplyMemberModel, GuildApplyAdapter.ApplyViewHolder>(R.layout.chat_guildapply_list_item, arrayListOf()) {

    override fun convert(helper: ApplyViewHolder?, item: ApplyMemberModel?) {
        helper?.setViewData(item)
    }

    inner class ApplyViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer {

        fun setViewData(item: ApplyMemberModel?) {
            item?.apply {
                containerView.nameTv.text = nickname
                // Placeholder and error use the same default drawable, so a slow, empty or failing
                // avatar URL all show the same default circle.
                containerView.headIv.loadCircleUrl(avatar, RequestOptions().placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small))
                containerView.levelIv.setLevel(level.toString())
                // Registering both ids makes the row's buttons report to the adapter's child-click
                // listener instead of handling clicks here.
                addOnClickListener(R.id.refuseBtn)
                addOnClickListener(R.id.agreeBtn)
            }
        }
    }
}
