/*
 * Shows one picture per moment in item_recommend_pic cells. It uses the moment's first picture
 * when it has one and its cover otherwise, always center-cropped with the same placeholder.
 */
package com.fenterex.video.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenterex.video.R
import com.fenterex.video.bean.MomentBean

class PicRecommendAdapter3 : BaseQuickAdapter<MomentBean, BaseViewHolder>(
    R.layout
        .item_recommend_pic
){
    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        val imageView = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        // pics is a JSON array of strings, so '["a.jpg","b.jpg"]' loads a.jpg. An empty array "[]"
        // falls back to cover through firstOrNull, and a null or empty string skips parsing and
        // uses cover directly.
        if (TextUtils.isEmpty(item.pics)) {
            Glide.with(mContext).load(item.cover).placeholder(R.drawable.jennie_)
                    .centerCrop().into(imageView)
        } else {
            val list = JSON.parseArray<String>(item.pics, String::class.java)
            Glide.with(mContext).load(list.firstOrNull() ?: item.cover).placeholder(R.drawable.jennie_).centerCrop().into(imageView)
        }
    }
}
