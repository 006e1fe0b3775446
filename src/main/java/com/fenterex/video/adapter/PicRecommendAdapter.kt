/*
 * Shows album pictures in item_recommend_pic cells and picks the loader by path. A path starting
 * with "http" goes through the project's ImageLoader, and anything else is read by Glide as a
 * local file.
 */
package com.fenterex.video.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.AlbumBean
import com.fenterex.video.util.ImageLoader
import java.io.File

class PicRecommendAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(
    R.layout
        .item_recommend_pic
){
    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        val imageView = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        // The prefix test also matches "https" links. Any other string is treated as a file path,
        // and no placeholder shows while it loads.
        if (item.path.startsWith("http")) {
            ImageLoader.with(mContext).url(item.path).into(imageView)
        } else {
            Glide.with(mContext).load(File(item.path)).into(imageView)
        }
    }
}
