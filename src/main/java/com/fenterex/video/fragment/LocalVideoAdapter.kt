/*
 * Binds local video entries into a staggered-looking grid. Each cover is half the screen wide,
 * with a pseudo-random height, and shows the file's thumbnail, title, formatted size and duration.
 */
package com.fenterex.video.fragment

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.LocalVideoInfo
import com.galmeto.base.utils.ScreenUtils
import com.fenterex.video.util.Utils
import java.io.File
import java.util.Random

class LocalVideoAdapter : BaseQuickAdapter<LocalVideoInfo, BaseViewHolder>(R.layout.item_local_video) {

    override fun convert(helper: BaseViewHolder, item: LocalVideoInfo) {

        var layoutParams = helper.itemView.findViewById<ImageView>(R.id.iv_video_cover).layoutParams

        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 2

        //取小于5的随机数
        val random = Random(helper.adapterPosition.toLong())
        // The Random is seeded with the adapter position, so a rebound row always draws the same
        // value. nextInt(5) gives 0 to 4, so the divisor is 3 to 7; on a 2400-pixel screen, a
        // divisor of 5 gives a 480-pixel cover.
        val value2 = 3 + random.nextInt(5)
        layoutParams!!.height = ScreenUtils.getScreenHeight(mContext) / value2

        helper.itemView.findViewById<ImageView>(R.id.iv_video_cover).layoutParams = layoutParams

        // The cover is loaded from the file path in item.data, wrapped as a file Uri.
        Glide.with(mContext).load(Uri.fromFile(File(item.data)))
            .into(helper.itemView.findViewById<ImageView>(R.id.iv_video_cover))
        helper.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_size, Utils.initSize(item.size))
            .setText(R.id.tv_time, Utils.initTime(item.duration))
    }
}
