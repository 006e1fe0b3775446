/*
 * Builds one list that mixes a header, a hot-city grid, a letter-index grid and province rows,
 * chosen by each AreaBean's item type. The hot-city and index rows each host a nested grid, filled
 * on first bind from lists passed to setHotCityAndIndex, so that call must come first. Hot-city
 * and province taps report through selectProvinceCallback. Index taps scroll the outer list via
 * the manager given to setLayoutManager.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.adapter.decoration.GridItemDecoration

class ProvinceListAdapter : BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder>(ArrayList()) {
    private var mHotCityList: List<String> = ArrayList()
    private var mIndexList: List<String> = ArrayList()

    // 热门城市与索引列表的适配器，只创建一次
    private var hotCityAdapter: GridHotListAdapter? = null
    private var indexAdapter: GridIndexListAdapter? = null
    /**
     * Refreshed from this.data on every bind. The hot-city click handler searches it and casts its
     * elements to ProvinceBean.
     */
    private var mCityList: List<AreaBean>? = null

    companion object {
        /**
         * Ids passed to addItemType. Each AreaBean's item type must match one of them for its
         * layout to be picked.
         */
        var VIEW_HEADER_LAYOUT = 9
        var VIEW_TYPE_HOT_CITY = 10
        var VIEW_TYPE_SPIDE_INDEX = 11
        var VIEW_TYPE_CITY_DEFAULT = 12
    }

    /**
     * Does nothing until a caller assigns it. The second argument is the tapped city name, or
     * empty for a province row.
     */
    var selectProvinceCallback: (ProvinceBean,String) -> Unit={item,city->}
    /**
     * Only stores the lists. The grids read them once when first built, so later calls do not
     * reach grids that already exist.
     */
    fun setHotCityAndIndex(hotCityList: List<String>, indexList: List<String>) {
        this.mHotCityList = hotCityList
        this.mIndexList = indexList
    }

    init {
        addItemType(VIEW_HEADER_LAYOUT, R.layout.item_head_city_layout)
        addItemType(VIEW_TYPE_HOT_CITY, R.layout.item_hot_city_layout)
        // Reuses the hot-city layout, so both rows find their grid through rvHotList.
        addItemType(VIEW_TYPE_SPIDE_INDEX, R.layout.item_hot_city_layout)
        addItemType(VIEW_TYPE_CITY_DEFAULT, R.layout.item_city_default_layout)
    }

    override fun convert(helper: BaseViewHolder, item: AreaBean) {

        // 每次绑定都确保数据源最新
        mCityList = this.data

        when (helper.itemViewType) {
            VIEW_TYPE_HOT_CITY -> {
                // 热门城市
                if (hotCityAdapter == null) {
                    hotCityAdapter = GridHotListAdapter()
                    val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.rvHotList)
                    recyclerView.setHasFixedSize(true)
                    val layoutManager = GridLayoutManager(mContext, GridHotListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                    recyclerView.layoutManager = layoutManager
                    val spacingPx = ScreenUtils.dip2px(mContext, 12f)
                    recyclerView.addItemDecoration(GridItemDecoration(GridHotListAdapter.SPAN_COUNT, spacingPx))
                    recyclerView.adapter = hotCityAdapter

                    hotCityAdapter?.setOnItemClickListener { adapter, view, position ->
                        val cityName = adapter.getItem(position) as String
                        var provinceBean: ProvinceBean? = null
                        // This name skips the lookup and gets a ProvinceBean with an empty city
                        // list.
                        if (cityName == "火星") {
                            provinceBean = ProvinceBean(emptyList(), "火星", "火星", -1)
                        } else {
                            // 遍历所有省份和城市查找
                            for (pb in mCityList as MutableList<ProvinceBean>) {
                                for (cb in pb.citys) {
                                    if (cityName == cb.name) {
                                        provinceBean = pb
                                        // Break leaves only the inner loop. If a name appears in
                                        // several provinces, the last match wins.
                                        break
                                    }
                                }
                            }
                        }
                        // A name found in no province produces no callback.
                        provinceBean?.let {
                            selectProvinceCallback.invoke(it, cityName)
                        }
                    }

                    hotCityAdapter?.setNewData(mHotCityList)
                }
            }

            VIEW_TYPE_SPIDE_INDEX -> {
                // 索引
                if (indexAdapter == null) {
                    indexAdapter = GridIndexListAdapter()
                    val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.rvHotList)
                    recyclerView.setHasFixedSize(true)
                    val layoutManager = GridLayoutManager(mContext, GridIndexListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                    recyclerView.layoutManager = layoutManager
                    val spacingPx = ScreenUtils.dip2px(mContext, 12f)
                    recyclerView.addItemDecoration(GridItemDecoration(GridIndexListAdapter.SPAN_COUNT, spacingPx))
                    recyclerView.adapter = indexAdapter

                    // A tap scrolls the outer list to the first row whose section starts with the
                    // same character.
                    indexAdapter?.setOnItemClickListener { adapter, view, position ->
                        val s = adapter.getItem(position) as String
                        scrollToSection(s)
                    }

                    indexAdapter?.replaceData(mIndexList)
                }
            }

            VIEW_TYPE_CITY_DEFAULT -> {
                helper.itemView.findViewById<TextView>(R.id.tvListItemName).text = item.name
                // Each bind sets a new listener, so a reused row reports its current item.
                helper.itemView.setOnClickListener {
                    // Default rows must hold ProvinceBean instances, or this cast fails.
                    selectProvinceCallback.invoke(item as ProvinceBean, "")
                }
            }
        }
    }

    /**
     * Must be set through setLayoutManager before any index tap, or reading this lateinit property
     * throws.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * 根据索引找到字母所在 item 的位置并滚动到该位置
     */
    private fun scrollToSection(index: String) {
        val data = this.data ?: return
        for (i in data.indices) {
            // Only first characters are compared, so both the index and the section must be
            // non-empty.
            val first = index.substring(0, 1)
            val second = data[i].section.substring(0, 1)
            if (TextUtils.equals(first, second)) {
                // Offset 0 puts the matched row at the top, and the first match ends the search.
                mLayoutManager.scrollToPositionWithOffset(i, 0)
                return
            }
        }
    }

    /**
     * 设置用于滚动定位的 LinearLayoutManager
     */
    fun setLayoutManager(manager: LinearLayoutManager) {
        this.mLayoutManager = manager
    }

}
