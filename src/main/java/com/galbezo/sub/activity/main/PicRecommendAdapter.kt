/*
 * Shows each AlbumBean's path in ivCover, loading it as a URL with a 0.1 thumbnail when it starts
 * with "http", "https" included, and as a local file otherwise, with jennie_ as placeholder.
 */
package com.galbezo.sub.activity.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AlbumBean
import com.galbezo.sub.R

class PicRecommendAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_recommend_pic) {
    override fun convert(helper: BaseViewHolder?, item: AlbumBean) {
        var imageView = helper?.getView<ImageView>(R.id.ivCover)
        if (item.path.startsWith("http")){
            ImageLoader.with(mContext).url(item.path).thumbnail(0.1f).placeHolder(R.drawable.jennie_).into(imageView!!)
        }else{
            ImageLoader.with(mContext).file(item.path).placeHolder(R.drawable.jennie_).into(imageView!!)
        }
    }
}
