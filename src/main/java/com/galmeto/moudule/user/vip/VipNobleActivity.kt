/*
 * Shows the noble membership page as a single web fragment inside a one-tab pager, with a
 * MagicIndicator title bar bound to the pager. setViewData first fills the public fields from
 * intent extras through ARouter, then builds the web page URL and tracking type from them. The
 * view model refreshes the official WeChat contact once during setup and calls getViphonorModel_2
 * on every resume.
 */
package com.galmeto.moudule.user.vip

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.WebTransportModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.service.provide.GiftModelProvide
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_vip_noble.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import web.WebFragment

/**
 *
 * 贵族会员充值
 */
class VipNobleActivity : BaseActivity<VipNobleViewModel>() {

    @JvmField
    public var pageVipLevel: Int? = 0//vip等级

    @JvmField
    public var aUid: String = "0"

    @JvmField
    public var type: Int? = 0

    @JvmField
    public var order_num: Int? = 0

    /**
     * When bury_Type is nonzero, it replaces bury_noble_pay as the tracking type handed to the web
     * page.
     */
    @JvmField
    public var bury_Type: Int = 0

    @JvmField
    public var bury_member_pay: Int = 0

    @JvmField
    public var bury_noble_pay: Int = 0

    override fun requestLayoutId() = R.layout.activity_vip_noble

    /**
     * The navigator takes its tab count from this list, so it must match the number of fragments
     * built in setViewData.
     */
    private val titles = listOf<String>(
            "贵族"
    )

    override fun setViewData(savedInstanceState: Bundle?) {
        // This must run before the URL is built; otherwise every field below still holds its
        // declared default.
        ARouter.getInstance().inject(this)
        GiftModelProvide.reset()
        val fragments = arrayListOf<WebFragment>(
                WebFragment()
        )
        vpVipNoble.adapter = CommonPagerAdapter(fragments, supportFM)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = MyCommonNavigatorAdapter()
        tabVipNoble.navigator = commonNavigator
        // Keeps the title bar and the pager in sync in both directions: swipes move the title, and
        // title taps move the page.
        ViewPagerHelper.bind(tabVipNoble, vpVipNoble)
        viewModel.updateQyWeiXin()

        val noble = WebTransportModel()
        // The query always starts with type, so later parameters can be appended with "&". For
        // example, type=2, pageVipLevel=3 and order_num=5 produce
        // NOBLE_MEMBER?type=2&viplevel=3&ordernum=5.
        noble.url = WebUrlConfig.NOBLE_MEMBER + "?"
        noble.auid = aUid
        if (bury_Type == 0) {
            noble.burType = bury_noble_pay
        } else {
            noble.burType = bury_Type
        }
        if (type != 0) {
            noble.url = noble.url + "type=" + type
        } else {
            noble.url = noble.url + "type=0"
        }
        // The elvis operator binds tighter than ">", so this compares (pageVipLevel ?: 0) > 0. A
        // null or non-positive level leaves viplevel out of the URL.
        if (pageVipLevel ?: 0 > 0) {
            noble.url = noble.url + "&viplevel=" + pageVipLevel
        }
        if (order_num != 0) {
            noble.url = noble.url + "&ordernum=" + order_num
        }
        // Only index 0 receives the model, because it is the only page in the pager.
        fragments[0].setWebTransportModel(noble)
        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun observeLiveData() {
    }

    override fun onResume() {
        super.onResume()
        viewModel.getViphonorModel_2()
    }

    override fun isToolBarEnable() = false

    inner class MyCommonNavigatorAdapter : CommonNavigatorAdapter() {
        /**
         * Returning null means no indicator line is drawn; only the title colors show the
         * selection.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.text = titles[index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            simplePagerTitleView.selectedColor = Color.WHITE
            // Tapping a title moves the pager to the matching page.
            simplePagerTitleView.setOnClickListener { vpVipNoble.currentItem = index }
            simplePagerTitleView.normalColor = Color.parseColor("#9B9B9B")
            return simplePagerTitleView

        }

    }


}
