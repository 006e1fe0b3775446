/*
 * Binds a list of image path strings into item_recommend_pic rows. Strings starting with "http"
 * load as URLs with a tenth-size thumbnail first, and any other string loads as a local file path.
 * Both show the jennie_ drawable until the image arrives.
 */
package com.galbezo.sub.activity.main

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class ItemRecommendAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_pic) {
    override fun convert(helper: BaseViewHolder, item: String) {
        var ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        if (item.startsWith("http")) {
            ImageLoader.with(mContext)
                .url(item)
                .thumbnail(0.1f)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)
        } else {
            ImageLoader.with(mContext)
                .file(item)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)
        }
    }


}
