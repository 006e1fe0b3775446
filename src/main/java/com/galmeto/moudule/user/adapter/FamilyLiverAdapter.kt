/*
 * Shows family members as avatars and overlays an animated living indicator on those who are live.
 */
package com.galmeto.moudule.user.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.FamilyBean
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.moudule.user.R

class FamilyLiverAdapter :
        BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_liver, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: FamilyBean) {
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small).into(helper.itemView.findViewById(R.id.ivAvatar))

        // While live, each bind reloads the living drawable and turns on autoplay. Otherwise the
        // indicator is set to GONE, so a recycled row does not keep the indicator from an earlier
        // item.
        if (item.isIs_live) {
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).visibility = View.VISIBLE
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).loadRes(R.drawable.living)
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).setAutoPlay(true)

        } else {
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).visibility = View.GONE
        }
    }
}
