/*
 * Lays out index entries in a seven-column grid. It computes each cell width from the screen width
 * minus margin and gaps, and applies it to the inner FrameLayout rather than to the item root.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

class GridIndexListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_city_grid_layout, ArrayList()) {
    companion object {
        /**
         * ProvinceListAdapter also uses this as its grid span count, so the layout manager and
         * this width math stay in step only if both read it.
         */
        var SPAN_COUNT = 7
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val width = mContext.resources.displayMetrics.widthPixels
        val spacing = ScreenUtils.dip2px(mContext, 12f)
        val margin = ScreenUtils.dip2px(mContext, 20f)
        val usableWidth = width - margin
        // Example: width 1080, spacing 36, margin 60 gives (1020 − 6·36)/7 = 114 px, with the
        // remainder dropped.
        val itemWidth = (usableWidth - spacing * (SPAN_COUNT - 1)) / SPAN_COUNT
        val params = helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams
        params.width = itemWidth
        helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams = params

        helper.itemView.findViewById<TextView>(R.id.tvGridItemName).text = item
    }

}
