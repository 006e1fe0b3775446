/*
 * Shows picked or uploaded pictures in item_add_pic cells, each with a close button whose taps go
 * to the item-child click listener. An edit flag decides whether that close button is shown.
 */
package com.fenterex.video.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.util.ImageLoader
import java.io.File

class PicAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_add_pic
){
    /**
     * This flag is read only inside convert, so a change affects rows bound afterwards. Rows
     * already on screen need a refresh to update.
     */
    var isEdit =true
    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivClose)
        // Remote URLs go through ImageLoader, anything else is a local file path
        if (item.startsWith("http")) {
            ImageLoader.with(mContext).url(item).placeHolder(R.drawable.default_circle_small)
                .into(imageView)
        } else {
            // A local path is wrapped in File so Glide reads it from disk, and no placeholder is
            // set on this path.
            Glide.with(mContext).load(File(item)).into(imageView)
        }
        if (isEdit) {
            helper.setGone(com.djs.tv.chat.R.id.ivClose, true)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivClose, false)
        }
        // The state label in this layout is always hidden here.
        helper.setGone(com.djs.tv.chat.R.id.tvState, false)
    }
}
