/*
 * Binds plain path strings: those starting with "http" load as URLs with a 0.1 thumbnail, others
 * load as local files, and ivClose clicks go to the adapter's child-click listener.
 */
package com.galbezo.sub.activity.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class PicAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_video) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        var imageView = helper?.getView<ImageView>(R.id.ivCover)
        helper?.addOnClickListener(R.id.ivClose)
        if (item.startsWith("http")){
            ImageLoader.with(mContext).url(item).thumbnail(0.1f).placeHolder(R.drawable.jennie_).into(imageView!!)
        }else{
            ImageLoader.with(mContext).file(item).placeHolder(R.drawable.jennie_).into(imageView!!)
        }
        // The play icon shows only for paths ending in "mp4" or "Mp4"; "clip.MP4" matches neither,
        // so its icon is hidden.
        if (item.endsWith("mp4")||item.endsWith("Mp4")){
            helper?.setGone(R.id.center_start,true)
        }else{
            helper?.setGone(R.id.center_start,false)
        }
    }
}
