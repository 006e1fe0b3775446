/*
 * Builds a scrollable province list from a bundled JSON asset and passes the chosen province and
 * city to whatever is assigned to skipSelectCityFragment. initData parses the asset, tags each
 * province row, derives the distinct letter index and prepends three special rows. initView wires
 * up the adapter, layout manager and decorations. setViewData asks the view model for hot cities,
 * and the observer then pushes them, the index and the rows into the adapter.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.quararen.json.JsonUtil
import com.galmeto.base.BaseFragment
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerProvinceItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionProvinceItemDecoration
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class SelectProvinceFragment : BaseFragment<SelectCityViewModel>() {
    private lateinit var mAdapter: ProvinceListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private var cityList: MutableList<ProvinceBean> = ArrayList()
    private var hotCityList: List<String> = ArrayList()
    private var indexList: List<String> = ArrayList()


    override fun requestLayoutId(): Int {
        return R.layout.fragment_selectcity_province
    }

    override fun observeLiveData() {
        // mAdapter is lateinit, so this callback relies on initView having run before the first
        // hot-city emission.
        viewModel.hotCityLiveData.observe(this, {
            it?.let {
                hotCityList = it.hot
                mAdapter.setHotCityAndIndex(hotCityList, indexList)
                // A new list instance is handed over, so later inserts into cityList do not change
                // the adapter's list.
                mAdapter.setNewData(cityList.toList())
            }
        })
    }

    override fun initData(argments: Bundle?) {
        val cityJson = getJson("city.json", mContext)
        cityList = JsonUtil.fromJson<List<ProvinceBean>>(
            cityJson,
            object : TypeToken<List<ProvinceBean?>?>() {}.type
        ).toMutableList()
        for (item in cityList) {
            item.itemViewType = ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT
        }
        // This is taken before the special rows are added, so their letters stay out of the index.
        // For provinces lettered A, A, B the index is [A, B], in file order.
        indexList = cityList.map { it.letter }.distinct()
        // After these three inserts the header is at 0, hot cities are at 1 and the letter index
        // is at 2. Provinces start at 3.
        cityList.add(
            0,
            ProvinceBean(mutableListOf(), "", "", ProvinceListAdapter.VIEW_HEADER_LAYOUT)
        )
        cityList.add(
            1,
            ProvinceBean(mutableListOf(), "热门城市", "热门城市", ProvinceListAdapter.VIEW_TYPE_HOT_CITY)
        )
        cityList.add(
            2,
            ProvinceBean(mutableListOf(), "字母索引", "字母索引", ProvinceListAdapter.VIEW_TYPE_SPIDE_INDEX)
        )
    }

    override fun initView(rootView: View?) {
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_head_city_layout, null)
        mAdapter = ProvinceListAdapter()
        mAdapter.setLayoutManager(mLayoutManager)
        mAdapter.selectProvinceCallback = {provinceBean, cityBean ->
            run {
                skipSelectCityFragment(provinceBean, cityBean)
            }
        }
        this.view!!.findViewById<RecyclerView>(R.id.ryProvince).apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            // The section decoration gets a copy of cityList as it is at this moment. It includes
            // the three special rows only if initData has already run.
            addItemDecoration(SectionProvinceItemDecoration(activity, cityList.toList()), 0)
            addItemDecoration(DividerProvinceItemDecoration(activity), 1)
            adapter = mAdapter
        }
        this.view!!.findViewById<TextView>(R.id.tvCheckEdit).isEnabled = false
    }
    /**
     * This defaults to a no-op. The adapter callback reads this property on each click, so
     * assigning it after initView still takes effect.
     */
    var skipSelectCityFragment:(provinceBean: ProvinceBean,cityBean: String) -> Unit = {provinceBean, cityBean -> }
    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.getHotCityData()
    }


    private fun getJson(fileName: String, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )

            // readLine drops line breaks, so the lines are joined without separators. On
            // IOException the trace is printed and the text read so far is returned, which is
            // empty if the asset could not be opened.
            while (true) {
                val line = bf.readLine() ?: break
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }
}
