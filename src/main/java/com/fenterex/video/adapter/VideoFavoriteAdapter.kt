/*
 * Binds favourite dramas from the DJX SDK to item_video_favorite rows. Each row joins the type and
 * episode total into one line and adds the title, description, episode reached and cover.
 */
package com.fenterex.video.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.quararen.imageloader.ImageLoader

class VideoFavoriteAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    R.layout
        .item_video_favorite
) {
    override fun convert(helper: BaseViewHolder, item: DJXDrama) {
        // Type and total are joined with a middle dot, so type X with total 80 gives "X·80 集".
        helper.setText(com.djs.tv.chat.R.id.tvIndex, item.type + "·" + item.total + " 集")
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.title)
        helper.setText(com.djs.tv.chat.R.id.tvContent, item.desc)
        // Index 5 gives "观看至第5集", and the %d conversion expects an integer index.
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
