/*
 * Shows a grid of PhotoOrVideoBeen videos by loading cover_path, not path, as a rounded thumbnail.
 * Status picks between two exclusive overlays: status "1" shows the mask and hides the play icon,
 * any other status hides the mask and shows the play icon. Each bind sets both views, so recycled
 * rows keep no previous state.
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
import com.example.basebean.bean.PhotoOrVideoBeen
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import java.util.ArrayList

class VideoAdapter :
    BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(R.layout.item_video, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: PhotoOrVideoBeen) {
        Glide.with(mContext).load(item.cover_path)
            .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext,6f)))
                .placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
            .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))
        val  rl_mask =helper.itemView.findViewById<RelativeLayout>(R.id.rl_mask)
        val  ivPlay =helper.itemView.findViewById<ImageView>(R.id.ivPlay)
        // A null status takes the else branch and shows the play icon.
        if( item.status.equals("1")) {
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            rl_mask.visibility = View.GONE
            ivPlay.visibility = View.VISIBLE
        }
    }

}
