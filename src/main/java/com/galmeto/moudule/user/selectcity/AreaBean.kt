/*
 * Base list entry for the area picker, shared by the hot city, city and province types.
 */
package com.galmeto.moudule.user.selectcity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter
import java.io.Serializable

open class AreaBean(
    val letter: String,
    val name: String,
    var itemViewType: Int = ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT
) : Serializable, MultiItemEntity {


    /***
     * 分组字母，没有字母时为 "#"
     */
    val section: String
        get() = if (TextUtils.isEmpty(letter)) "#" else letter

    /**
     * Reads the var, so reassigning itemViewType changes how the adapter lays out this item.
     */
    override fun getItemType(): Int {
        return itemViewType
    }
}
