/*
 * Binds each local video to a play-list row. Glide loads the cover from the video's file path, and
 * the name, formatted size and formatted duration are shown as text.
 */
package com.galmeto.module.localvideo.activity.playlist

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.LocalVideoInfo
import com.fenterex.video.util.Utils
import java.io.File

class PlayListAdapter : BaseQuickAdapter<LocalVideoInfo, BaseViewHolder>(R.layout.item_play_list) {
    override fun convert(helper: BaseViewHolder, item: LocalVideoInfo) {
        Glide.with(mContext).load(Uri.fromFile(File(item.data)))
                .into(helper.itemView.findViewById<ImageView>(R.id.iv_video_cover))
        // The name view id comes from a different R class than the other ids. Taps on the more
        // icon go to the adapter's child-click listener.
        helper.setText(com.djs.tv.chat.R.id.tv_name, item.title)
                .setText(R.id.tv_size, "大小：" + Utils.initSize(item.size))
                .setText(R.id.tv_time, "时长：" + Utils.initTime(item.duration))
                .addOnClickListener(R.id.iv_more)
    }
}
