/*
 * Lists the cities of one province so the user can pick one, with the province name and the
 * current choice shown above the list. newInstance packs the province and current city into the
 * arguments, initData reads them back, and initView builds the list and its click handlers before
 * calling setViewData to fill the header and the list. updateData lets the host reuse the same
 * fragment for another province by swapping the fields and calling setViewData again. Address
 * updates from the view model are passed to the hosting SelectCityActivity.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.CityBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityActivity
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.CityListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerCityItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionCityItemDecoration

/**
 * 选择城市Fragment
 */
class SelectCityFragment : BaseFragment<SelectCityViewModel>() {


    companion object {
        private const val ARGUMENT_PROVINCE_ITEM = "argument_provinceItem"
        private const val ARGUMENT_CITY_ITEM = "argument_city"

        /**
         * The city may be empty, and setViewData then hides the tvCity label.
         */
        fun newInstance(
            item: ProvinceBean,
            city: String
        ): SelectCityFragment {
            return SelectCityFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        ARGUMENT_PROVINCE_ITEM,
                        item
                    )
                    putString(ARGUMENT_CITY_ITEM, city)
                }
            }
        }
    }

    private lateinit var provinceBean: ProvinceBean
    private var city: String = ""
    private lateinit var mAdapter: CityListAdapter
    private lateinit var cityList: List<CityBean>

    /**
     * Stays 0 unless UserInfoManager returns user info in initData; it is filled into the
     * free-edit dialog text.
     */
    private var freeAddress: Int = 0

    override fun requestLayoutId(): Int =
        R.layout.fragment_selectcity_city

    override fun observeLiveData() {
        // The fragment is the lifecycle owner here, and the cast fails at runtime if the host
        // activity is not a SelectCityActivity.
        viewModel.addressLiveData.observe(this) { location ->
            (activity as SelectCityActivity).setTvLocation(location)
        }
    }

    override fun initData(argments: Bundle?) {
        // If the arguments or the province entry are missing, the cast to the non-null
        // ProvinceBean throws.
        provinceBean =
            argments?.getSerializable(ARGUMENT_PROVINCE_ITEM) as ProvinceBean
        // toString() on a missing string gives the text "null", so a missing city argument still
        // shows a non-empty city.
        city = argments?.getString(ARGUMENT_CITY_ITEM).toString()
        cityList = provinceBean.citys
        UserInfoManager.getUserInfo()?.let { freeAddress = it.freeAddressNumber }
    }

    override fun initView(rootView: View) {
        mAdapter =
            CityListAdapter().apply {
                // A tapped item only changes the tvCity label and the tvCheckEdit state; the city
                // field keeps its old value until updateData runs.
                this.setOnItemClickListener { adapter, view, position ->
                    val cityBean = adapter.getItem(position) as AreaBean
                    requireView().findViewById<TextView>(R.id
                        .tvCity).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id
                        .tvCity).text = cityBean.name
                    requireView().findViewById<TextView>(R.id
                        .tvCheckEdit).isEnabled = requireView().findViewById<TextView>(
                        R.id
                            .tvCity).text.isNotEmpty()
                }
            }
        requireView().findViewById<RecyclerView>(R.id.rvCityList).apply {
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.VERTICAL,
                false
            )
            setHasFixedSize(true)
            // The section decoration must stay at index 0, because setViewData fetches it with
            // getItemDecorationAt(0) and casts it.
            addItemDecoration(SectionCityItemDecoration(activity,
                cityList.toList()), 0)
            addItemDecoration(DividerCityItemDecoration(activity), 1)
            adapter =
                mAdapter
        }
        requireView().findViewById<ImageView>(R.id.ivSelectCityAgain)
            .setOnClickListener { backToProvinceFragment() }

        requireView().findViewById<TextView>(R.id.tvCheckEdit)
            .setOnClickListener {
            }

        // Runs last because setViewData needs mAdapter and both decorations to exist already.
        setViewData()
    }


    /**
     * The host assigns this callback, and until then tapping ivSelectCityAgain does nothing.
     */
    var backToProvinceFragment: () -> Unit = {}

    /**
     * Needs a created view, since setViewData calls requireView.
     */
    fun updateData(item: ProvinceBean, cityItem: String) {
        provinceBean = item
        city = cityItem
        cityList = item.citys
        setViewData()
    }

    fun setViewData() {
        requireView().findViewById<TextView>(R.id.tvProvince).text =
            String.format("省份: %s", provinceBean.name)
        // Example: for an empty city the label is hidden and its text is empty, so tvCheckEdit is
        // disabled.
        requireView().findViewById<TextView>(R.id.tvCity).visibility =
            if (city.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCity).text = city
        requireView().findViewById<TextView>(R.id
            .tvCheckEdit).isEnabled = requireView().findViewById<TextView>(R.id
            .tvCity).text.isNotEmpty()
        val sectionCityItemDecoration =
            requireView().findViewById<RecyclerView>(R.id.rvCityList)
                .getItemDecorationAt(0) as SectionCityItemDecoration
        // toList hands the decoration its own copy, so it gets the new province's cities before
        // the adapter does.
        sectionCityItemDecoration.setData(cityList.toList())
        mAdapter.setNewData(cityList)
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    /**
     * 免费修改地址弹窗
     */
    private fun showFreeAddressDialog() {
        // Fills freeAddress into the string resource; confirming saves the province name and the
        // tvCity text, with 0 as the last argument.
        CommonTipDialog.newInstance("", resources.getString(R.string.city_free_edit_adress).format(freeAddress), true,
            "确定")
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener{
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {

                    viewModel.setAddress(provinceBean.name,requireView().findViewById<TextView>(R.id.tvCity).text.toString(),0)
                }

            }).show(supportFM)
    }

    /**
     * 支付修改地址弹窗
     */
    private fun showPayGoldDialog() {
        CommonTipDialog.newInstance("", resources.getString(R.string.city_pay_gold), true,
            "确定")
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener{
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    // Confirming saves the same province and city as the free dialog, with 0 as
                    // the last argument.
                    viewModel.setAddress(provinceBean.name,requireView().findViewById<TextView>(R.id.tvCity).text.toString(),0)
                }

            }).show(supportFM)
    }

    /**
     * 不是会员
     */
    private fun showIsMemberDialog() {
        // Confirming opens the membership page with toCoin true, so it shows pageVipLevel 1.
        CommonTipDialog.newInstance("", resources.getString(R.string.city_member_edit).format(freeAddress), true,
            "成为贵族")
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener{
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    openAristocratic(true)
                }

            }).show(supportFM)
    }

    /**
     * Records statistic 49 first, then builds a route to VipNobleActivity that always has type 5
     * and tracking extras 50 and 51. Only pageVipLevel depends on toCoin: true gives 1, false
     * gives 0.
     */
    private fun openAristocratic(toCoin: Boolean) {
        BuryPointHelper.buryStatistic(49)
        val postCard: Postcard
        if (toCoin) {
            postCard = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                .withInt("type", 5)
                .withInt("pageVipLevel", 1)
                .withInt("bury_member_pay", 50)
                .withInt("bury_noble_pay", 51)
        } else {
            postCard = ARouter.getInstance().build("/userCenter/VipNobleActivity")
                .withInt("type", 5)
                .withInt("pageVipLevel", 0)
                .withInt("bury_member_pay", 50)
                .withInt("bury_noble_pay", 51)
        }
        // The Postcard is handed to PRouter, which opens it from this fragment's context.
        PRouter.openUrl(context, postCard)
    }

}
