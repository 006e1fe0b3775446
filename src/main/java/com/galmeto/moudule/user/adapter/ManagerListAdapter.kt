/*
 * Binds ManagerModel entries to item_manager_list rows showing avatar, nickname and a role label,
 * and hooks up three action buttons per row. The row whose uid equals the signed-in user's uid is
 * treated as the owner and is the only one with a visible set-manager button. UserInfoManager must
 * hold user info before binding, because the !! throws if it is null.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ManagerModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class ManagerListAdapter :
    BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_manager_list, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.with(mContext).url(item.avatar).placeHolder(R.drawable.default_circle_small).
            error(R.drawable.default_circle_small).into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        helper.itemView.findViewById<TextView>(R.id.  tvRoomName).text =item.nickname
        // The current user's own entry is the room owner and may appoint managers
        if(UserInfoManager.getUserInfo()!!.uid == item.uid){
            helper.itemView.findViewById<TextView>(R.id.  tvMyStatus).text ="房主"
            helper.itemView.findViewById<TextView>(R.id.  tvSetManager).visibility =View.VISIBLE
        }else{
            helper.itemView.findViewById<TextView>(R.id.  tvMyStatus).text ="房管"
            // Hidden here, so tvSetManager can only be tapped on the owner's row even though its
            // listener is registered for all rows.
            helper.itemView.findViewById<TextView>(R.id.  tvSetManager).visibility =View.GONE
        }

        helper.addOnClickListener(R.id.tvSetManager)
        helper.addOnClickListener(R.id.tvDumbManage)
        helper.addOnClickListener(R.id.  tvBlacklistManage)
    }

}
