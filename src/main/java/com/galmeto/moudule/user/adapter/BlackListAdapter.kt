/*
 * Shows each blocked user as an avatar and nickname, with an unblock button that reports child
 * clicks so the host can act on that row.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.BlackListModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.moudule.user.R

class BlackListAdapter :
        BaseQuickAdapter<BlackListModel.ListBean, BaseViewHolder>(R.layout.item_black_list, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: BlackListModel.ListBean) {
        // The small circle default is used both while loading and on error.
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small).into(helper.itemView.findViewById(R.id.ivAvatar))
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        helper.addOnClickListener(R.id.tvUnBlack)
    }

}
