package com.galbezo.sub.activity.main

import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.MomentBean
import com.galbezo.sub.R

class PicRecommendAdapter3 : BaseQuickAdapter<MomentBean, BaseViewHolder>(R.layout.item_recommend_pic) {
    override fun convert(helper: BaseViewHolder?, item: MomentBean) {
        var imageView = helper?.getView<ImageView>(R.id.ivCover)
        // With no pics the cover is shown; otherwise pics is parsed as a JSON string array and its
        // first entry is used, falling back to the cover when the array is empty.
        if (TextUtils.isEmpty(item.pics)) {
            Glide.with(mContext).load(item.cover).placeholder(R.drawable.jennie_).centerCrop()
                .into(imageView!!)
        } else {
            var imgs = JSON.parseArray(item.pics, String::class.java);
            Glide.with(mContext).load(imgs?.firstOrNull() ?: item.cover).placeholder(R.drawable.jennie_).centerCrop()
                .into(imageView!!)
        }
    }
}
