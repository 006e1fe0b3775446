/*
 * Shows the moment thumbnails of a user's home page as rounded images with an optional play icon
 * and mask overlay. Visibility is set in two passes, first from the media type and then from
 * status, and the second pass wins: an item with status "1" shows the mask and no play icon
 * whatever its type.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserHomePageModel
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import java.util.ArrayList

class MomentAdapter :
    BaseQuickAdapter<UserHomePageModel.MomentBean.ListBean, BaseViewHolder>(R.layout.item_moment, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.MomentBean.ListBean) {
        Glide.with(mContext).load(item.path)
            .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext,6f)))
                .placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
            .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))
        val  rl_mask =helper.itemView.findViewById<RelativeLayout>(R.id.rl_mask)
        val  ivPlay =helper.itemView.findViewById<ImageView>(R.id.ivPlay)
        // mine_type "2" marks a video
        if(item.mine_type == "2"){
            ivPlay.visibility = View.VISIBLE
        }else{
            ivPlay.visibility = View.GONE
        }
        // Must stay after the media type check, because it overrides the play icon set there.
        if( item.status.equals("1")) {
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            rl_mask.visibility = View.GONE
        }
    }

}
