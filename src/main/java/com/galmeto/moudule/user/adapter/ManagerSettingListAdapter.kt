/*
 * Binds ManagerModel entries to item_setting_manage_list rows with avatar, nickname and the date
 * the manager was added, plus one delete button whose taps reach the child click listener.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ManagerModel
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.TimeUtil
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class ManagerSettingListAdapter :
    BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_setting_manage_list, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small).
            error(R.drawable.default_circle_small).into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        helper.itemView.findViewById<TextView>(R.id.tvNickname).text =item.nickname
        // join_time is in seconds
        helper.itemView.findViewById<TextView>(R.id.tvAddTime).text = TimeUtil.getDateString(
            item.join_time.toLong() * 1000,TimeUtil.Format.Y_M_D_CN.format)
        helper.addOnClickListener(R.id.tvDellete)
    }

}
