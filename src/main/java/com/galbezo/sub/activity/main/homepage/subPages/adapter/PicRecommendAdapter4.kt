/*
 * Binds image strings into ivCover for the large-post grid that RecommendNewAdapter uses when a
 * post has more than four pictures.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class PicRecommendAdapter4 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_pic) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        // An "http" prefix selects a remote load with a 0.1 thumbnail; any other string is loaded
        // as a local file.
        if (item.startsWith("http"))
            ImageLoader.with(mContext).url(item).thumbnail(0.1f)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)
        else
            ImageLoader.with(mContext).file(item)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)
    }
}
