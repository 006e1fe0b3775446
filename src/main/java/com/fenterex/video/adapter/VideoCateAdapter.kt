/*
 * Binds dramas from the DJX SDK to item_video_cate cells, showing the type, episode total, title,
 * and a cover loaded by ImageLoader.
 */
package com.fenterex.video.adapter

import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.quararen.imageloader.ImageLoader

class VideoCateAdapter : BaseQuickAdapter<DJXDrama, BaseViewHolder>(
    R.layout
        .item_video_cate
) {
    override fun convert(helper: BaseViewHolder, item: DJXDrama) {
        helper.setText(R.id.tvType, item.type)
        // With a total of 80, the label reads "共 80 集".
        helper.setText(com.djs.tv.chat.R.id.tvIndex, "共 " + item.total + " 集")
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.title)
        ImageLoader.with(mContext).url(item.coverImage).into(helper.getView(com.djs.tv.chat.R.id.ivCover))
    }

    /**
     * Only calls the base class, so all rows share the default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
