/*
 * Binds each DJXDrama in the watch history to a row showing its type and episode total, title,
 * description, the episode reached, a favourite icon and a cover image. The row's text views use
 * ids from com.djs.tv.chat.R while tvPlay and ivMark come from the app's own R, so
 * item_video_history must contain all of them. Taps on ivMark go to the adapter's child-click
 * listener, which decides what a tap does.
 */
package com.fenterex.video.adapter

import android.widget.ImageView
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.quararen.imageloader.ImageLoader

class VideoHistroyAdapter:BaseQuickAdapter<DJXDrama,BaseViewHolder>(R.layout.item_video_history) {

    override fun convert(helper: BaseViewHolder, item: DJXDrama) {
        // For a drama whose total is 80, the label reads its type, then "·80 集".
        helper.setText(com.djs.tv.chat.R.id.tvIndex, "${item.type}·${item.total} 集")
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.title)
        helper.setText(com.djs.tv.chat.R.id.tvContent, item.desc)
        // Shows item.index as it stands, even when it is 0 or 1.
        var playStr = String.format("观看至第%d集", item.index)
        helper.setText(R.id.tvPlay,playStr)

        if (item.isFavor){
            helper.setImageResource(R.id.ivMark, R.drawable.shouc_on)
        }else{
            helper.setImageResource(R.id.ivMark, R.drawable.shouc)
        }

        // Registers ivMark for BaseQuickAdapter's item-child click callback, so the listener set
        // on the adapter receives the tap and its position.
        helper.addOnClickListener(R.id.ivMark)
        var imageView = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        ImageLoader.with(mContext).url(item.coverImage).into(imageView)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
