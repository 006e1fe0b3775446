/*
 * Binds each DJXDrama in a search result to a row showing title, description, cover, a
 * progress-or-play label and a favourite icon, much as the history adapter does. Taps on ivMark go
 * to the adapter's child-click listener.
 */
package com.fenterex.video.adapter

import android.widget.ImageView
import com.bytedance.sdk.djx.model.DJXDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.quararen.imageloader.ImageLoader

class VideoSearchAdapter:BaseQuickAdapter<DJXDrama,BaseViewHolder>(R.layout.item_video_search) {

    override fun convert(helper: BaseViewHolder, item: DJXDrama) {
        // With total 80 this reads "共80集｜已完结"; the finished part is fixed text and does not depend
        // on the item.
        var subStr = String.Companion.format("共%s集｜已完结",item.total);
        helper.setText(com.djs.tv.chat.R.id.tvIndex, subStr)
        helper.setText(com.djs.tv.chat.R.id.tvTitle, item.title)
        helper.setText(com.djs.tv.chat.R.id.tvContent, item.desc)

        // Only an index of 2 or more shows progress. An index of 0 or 1 shows the play-now label
        // instead.
        if (item.index >1){
            var playStr = String.format("观看至第%d集", item.index)
            helper.setText(R.id.tvPlay,playStr)
        }else{
            helper.setText(R.id.tvPlay,"立即播放")
        }

        if (item.isFavor){
            helper.setImageResource(R.id.ivMark, R.drawable.shouc_on)
        }else{
            helper.setImageResource(R.id.ivMark, R.drawable.shouc)
        }

        // Lets the adapter's child-click listener receive taps on the favourite icon.
        helper.addOnClickListener(R.id.ivMark)

        var imageView = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        ImageLoader.with(mContext).url(item.coverImage).into(imageView)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
