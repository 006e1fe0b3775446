/*
 * Binds each account in a switch list to an item_account row with name, id, round avatar and a
 * marker for the active account. The list starts empty and is filled through the adapter's data
 * methods.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.AccountSwitchBean
import com.quararen.imageloader.ImageLoader
import com.galmeto.moudule.user.R

import de.hdodenhof.circleimageview.CircleImageView

class AccountAdapter : BaseQuickAdapter<AccountSwitchBean.ListBean, BaseViewHolder>(
    R.layout.item_account, mutableListOf<AccountSwitchBean.ListBean>()
) {
    override fun convert(helper: BaseViewHolder, item: AccountSwitchBean.ListBean) {
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        helper.itemView.findViewById<TextView>(R.id.tvId).text = item.id
        ImageLoader.with(mContext).placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small).url(item.avatar)
                .into(helper.itemView.findViewById<CircleImageView>(R.id.civAvatar))
        // The current marker shows only when is_current equals 1; 0 or any other value hides it.
        helper.setVisible(R.id.ivCurrent, item.is_current == 1)
    }
}
