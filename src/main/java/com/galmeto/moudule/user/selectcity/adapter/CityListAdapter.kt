/*
 * Shows each AreaBean as one row of the default city layout, writing only its name.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * Starts with an empty list, so rows appear only after data is supplied.
 */
class CityListAdapter(
) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(
        R.layout.item_city_default_layout, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        helper.itemView.findViewById<TextView>(R.id.tvListItemName).text = item.name
    }

}
