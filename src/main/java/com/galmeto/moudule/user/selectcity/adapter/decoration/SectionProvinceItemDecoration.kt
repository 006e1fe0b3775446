/*
 * Makes the header row carry no title; every other row follows the section rules of the base
 * decoration.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter

/**
 * Titles over the province list: the hot-city and letter-index rows carry their own names as
 * titles, the provinces their letters; the header row gets none.
 */
class SectionProvinceItemDecoration(context: Context?, data: List<AreaBean>) :
    SectionItemDecoration(context, data) {

    /**
     * Because the header is rejected, the row after it starts a section whatever its letter.
     */
    override fun hasSection(item: AreaBean): Boolean =
        item.itemViewType != ProvinceListAdapter.VIEW_HEADER_LAYOUT
}
