package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter

/** Lines between the province rows; the header, hot-city and index rows get none. */
class DividerProvinceItemDecoration(context: Context?) : DividerItemDecoration(context) {

    override fun hasDivider(parent: RecyclerView, position: Int): Boolean {
        if (!super.hasDivider(parent, position)) return false
        val item = (parent.adapter as? BaseQuickAdapter<*, *>)?.getItem(position) as? AreaBean
        return item == null || item.itemViewType == ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT
    }
}
