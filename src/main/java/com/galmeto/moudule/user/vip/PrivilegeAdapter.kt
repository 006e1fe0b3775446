/*
 * Binds a list of VIP privileges into item_privilege rows, showing each privilege's name and icon.
 * Rows for obtained privileges are marked as selected, and icon taps go to the adapter's
 * child-click listener.
 */
package com.galmeto.moudule.user.vip

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R

class PrivilegeAdapter : BaseQuickAdapter<PrivilegeAdapter.Privilege,
        BaseViewHolder>(R.layout.item_privilege, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: Privilege) {
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.name
        helper.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.icon)
        // An obtained privilege is marked through the selected state on both views, not through
        // visibility, so the text and icon can change style together.
        helper.itemView.findViewById<TextView>(R.id.tvName).isSelected = item.isGet
        helper.itemView.findViewById<ImageView>(R.id.ivIcon).isSelected = item.isGet
        helper.addOnClickListener(R.id.ivIcon)
    }

    /**
     * icon is a drawable resource id for setImageResource. isGet is a var, so a caller can change
     * it and rebind the row.
     */
    class Privilege(
        val name: String,
        val icon: Int,
        var isGet: Boolean = false
    )
}
