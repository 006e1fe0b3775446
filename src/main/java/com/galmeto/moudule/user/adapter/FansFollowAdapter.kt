/*
 * Binds fans or followed users to rows with avatar, nickname, sign text and a level badge, and
 * styles the follow button by whether the user is already followed. Clicks on the avatar and the
 * follow button go to the host as child clicks.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.CpncernModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.widget.SmallUserLevelView
import com.galmeto.moudule.user.R

class FansFollowAdapter :
    BaseQuickAdapter<CpncernModel, BaseViewHolder>(R.layout.item_fans_follow, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: CpncernModel) {
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small).into(helper.itemView.findViewById(R.id.ivCover))

        helper.setText(R.id.tvNickName, item.nickname)
        // tvUserID shows the sign field, not an id.
        helper.setText(R.id.tvUserID, item.sign)
        helper.addOnClickListener(R.id.ivCover)
        helper.addOnClickListener(R.id.tvFollow)
        helper.itemView.findViewById<SmallUserLevelView>(R.id.ivUserLevel).setLevel(item.level.toString())


        // tvFollow stays clickable in both states because it is registered above; followed users
        // get the grey followed style, and the else branch registers the click again and applies
        // the red follow style.
        if (item.isIs_concern) {
            helper.setText(R.id.tvFollow, R.string.str_followed)
            helper.setTextColor(R.id.tvFollow, mContext.resources.getColor(R.color.color_BCBCBC))
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.shape_search_unfollow)
        } else {
            helper.addOnClickListener(R.id.tvFollow)
            helper.setText(R.id.tvFollow, R.string.str_follow)
            helper.setTextColor(R.id.tvFollow, mContext.resources.getColor(R.color.color_ffff4444))
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.shape_search_follow)
        }
    }
}
