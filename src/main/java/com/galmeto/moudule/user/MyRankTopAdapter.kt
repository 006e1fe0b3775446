/*
 * Shows each avatar URL string in the circular image of item_rank_top through ImageLoader. The
 * list starts empty, so rows appear only after data is supplied later.
 */
package com.galmeto.moudule.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class MyRankTopAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rank_top, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.with(mContext)
            .url(item)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))

    }
}
