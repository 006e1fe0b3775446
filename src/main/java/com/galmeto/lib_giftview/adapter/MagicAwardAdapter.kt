/*
 * Binds each magic award to a grid cell. It loads the icon by URL, shows the prop text and shows
 * the count as "x" plus num.
 */
package com.galmeto.lib_giftview.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PackPropBean
import com.quararen.imageloader.ImageLoader
import com.galmeto.lib_giftview.R

class MagicAwardAdapter : BaseQuickAdapter<PackPropBean.MagicAwardBean, BaseViewHolder>(R.layout.item_magic_award) {

    override fun convert(helper: BaseViewHolder?, item: PackPropBean.MagicAwardBean?) {
        helper?.run {
            ImageLoader.with(mContext)
                .url(item?.icon)
                .into(itemView.findViewById<ImageView>(R.id.ivMagicAward))
            setText(R.id.tvMagicBoxDes, item?.prop)
            // For example, num 3 shows "x3". A null item or num shows "xnull", because string
            // templates print null.
            setText(R.id.tvMagicBoxNum, "x${item?.num}")
        }
    }



}
