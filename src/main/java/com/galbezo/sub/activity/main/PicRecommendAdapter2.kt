/*
 * Loads every string as a URL into ivCover, with no http check and no thumbnail, and registers
 * ivClose so its clicks reach the adapter's child-click listener.
 */
package com.galbezo.sub.activity.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class PicRecommendAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_pic2) {
    override fun convert(helper: BaseViewHolder?, item: String) {
        var imageView = helper?.getView<ImageView>(R.id.ivCover)
        ImageLoader.with(mContext).url(item).placeHolder(R.drawable.jennie_).into(imageView!!)
        helper?.addOnClickListener(R.id.ivClose)
    }
}
