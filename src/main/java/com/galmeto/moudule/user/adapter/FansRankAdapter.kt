/*
 * Binds each GuardianModel of a fans ranking list to an item_fans_ranking row: nickname, rank
 * marker, level badge, a labelled numval count and a circular avatar. The rank is not stored on
 * the model but taken from the item's position in the adapter's own list, so the list order passed
 * in is the ranking order. Taps on the follow button and on the whole row go to the adapter's
 * child click listener.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuardianModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.widget.SmallUserLevelView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class FansRankAdapter :
    BaseQuickAdapter<GuardianModel, BaseViewHolder>(R.layout.item_fans_ranking, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: GuardianModel) {
        // indexOf matches by equality and returns the first hit, so rank follows list position;
        // for example the fourth element gets index 3 and shows "4".
        val index =   mData.indexOf(item)
        helper.itemView.findViewById<TextView>(R.id.tvNickName).text =item.nickname
        // The top three get a medal icon, everyone else a plain rank number
        if(index <3){
            helper.itemView.findViewById<ImageView>(R.id.rankNumImg).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.  tvRankNum).visibility = View.GONE
            when (index) {
                0 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(R.drawable.ranking_icon_order_1)
                1 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(R.drawable.ranking_icon_order_2)
                2 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(R.drawable.ranking_icon_order_3)
            }
        }else{
            // Rows are recycled, so both branches set both views' visibility to clear the state
            // left by a previous item.
            helper.itemView.findViewById<ImageView>(R.id.rankNumImg).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.  tvRankNum).visibility = View.VISIBLE
            // Display rank is one-based: index 5 shows "6".
            helper.itemView.findViewById<TextView>(R.id.  tvRankNum).text = (index+1).toString()
        }
        helper.itemView.findViewById<SmallUserLevelView>(R.id.ivUserLevel).setLevel(item.level.toString())
        helper.itemView.findViewById<TextView>(R.id.tvZhenZhuNum).text ="珍珠:"+item.numval
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small).
            error(R.drawable.default_circle_small).into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        // Registered on every bind so the owner can react to follow taps and row taps per
        // position.
        helper.addOnClickListener(R.id.tvFollow)
        helper.addOnClickListener(R.id.  ll_fans_item)
    }

}
