/*
 * Fills a grid with city-name strings, sizing each cell so that SPAN_COUNT cells plus the gaps
 * between them fit the screen width less a side margin.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

class GridHotListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_city_grid_layout, ArrayList()) {
    companion object {
        /**
         * ProvinceListAdapter also uses this as its GridLayoutManager span count, so changing it
         * changes the cell width too.
         */
        var SPAN_COUNT = 4
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val width = mContext.resources.displayMetrics.widthPixels
        val spacing = ScreenUtils.dip2px(mContext, 12f)
        val margin = ScreenUtils.dip2px(mContext, 20f)
        val usableWidth = width - margin
        // Example: width 1080, spacing 36, margin 60 gives (1020 − 3·36)/4 = 228 px. Integer
        // division drops any remainder.
        val itemWidth = (usableWidth - spacing * (SPAN_COUNT - 1)) / SPAN_COUNT
        val params = helper.itemView.layoutParams
        params.width = itemWidth
        helper.itemView.layoutParams = params

        helper.itemView.findViewById<TextView>(R.id.tvGridItemName).text = item
    }

}
