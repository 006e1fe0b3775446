/*
 * Fills each item_rank_top cell with only the investor's avatar; unlike the other list adapters it
 * sets no placeholder or error image.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserHomePageModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class RankTopThreeAdapter :
    BaseQuickAdapter<UserHomePageModel.InvesterBean, BaseViewHolder>(R.layout.item_rank_top, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.InvesterBean) {
        ImageLoader.with(mContext).url(item.avatar)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))
    }
}
