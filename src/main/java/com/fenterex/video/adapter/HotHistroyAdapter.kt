/*
 * Binds watch-history dramas from the DJX SDK to item_hot_history rows, showing the episode total,
 * title, episode reached and cover. No list is passed to the base constructor, so the adapter
 * starts empty.
 */
package com.fenterex.video.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.quararen.imageloader.ImageLoader

class HotHistroyAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    R.layout
        .item_hot_history
) {
    override fun convert(helper: BaseViewHolder, item: DJXDrama) {
        helper.setText(com.djs.tv.chat.R.id.tvIndex, "共 " + item.total + " 集")
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.title)
        // With index 5, this line reads "观看至第5集".
        val tittle =String.format("观看至第%d集", item.index)
        helper.setText(R.id.tvPlay, tittle)
        ImageLoader.with(mContext).url(item.coverImage).into(helper.getView(com.djs.tv.chat.R.id.ivCover))
    }

    /**
     * Delegates straight to the base class, so every row keeps the default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
