/*
 * Bill screen with two tabs over a ViewPager, using a MagicIndicator tab strip. setViewData fills
 * pageList, keeps both pages loaded, installs a CommonPagerAdapter, and then sets up the
 * navigator. ViewPagerHelper.bind moves the tab highlight as the pager scrolls, and tapping a
 * title sets the pager's current item, so the two stay in sync. Tabs and pages are matched only by
 * index, so tittles and pageList must stay in the same order.
 */
package com.galmeto.moudule.user.wallet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.CommonViewModel
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_income_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class InComebillListActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {
    /**
     * Entry i labels page i in pageList, so the first title belongs to IncomeFragment.
     */
    private val tittles = arrayOf("收入","支出")
    private val pageList = ArrayList<Fragment>()

    override fun onResume() {
        super.onResume()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_income_list
    }

    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账单详情")

        pageList.add(IncomeFragment())
        pageList.add(CashFragment())
        // The limit equals the page count, which keeps every page alive, so neither fragment
        // reloads when the user switches tabs.
        mainPager.offscreenPageLimit = pageList.size
        // This assigns the lateinit adapter. Nothing reads it before this point.
        pageAdapter = CommonPagerAdapter(pageList, supportFM)
        mainPager.adapter = pageAdapter
        navigatorNormalMode();
        // Forwards the pager's scroll and selection events to the indicator. Without this, swiping
        // would not move the tab highlight.
        ViewPagerHelper.bind(miNearTabs, mainPager);
    }

    fun navigatorNormalMode() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX=0.8f
        commonNavigator.adapter = commonNavigatorAdapter
        miNearTabs.setNavigator(commonNavigator)
    }

    /**
     * This is a property initializer, so it runs during construction, before any lifecycle
     * callback calls navigatorNormalMode.
     */
    private val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            var homeTitleView = ScaleTransitionPagerTitleView(context)
            homeTitleView.text = tittles[index]
            homeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            // 35dp of horizontal padding on each side, converted to pixels, widens each title's
            // touch area.
            val padding = ViewUtil.dip2px(35f)
            homeTitleView.setPadding(padding, 0, padding, 0)
            homeTitleView.normalColor = Color.parseColor("#FF9b9b9b")
            homeTitleView.selectedColor = Color.parseColor("#FF4b4b4b")
            // Each title captures its own index, so a tap jumps straight to the matching page.
            homeTitleView.setOnClickListener { mainPager.currentItem = index }
            return homeTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // MODE_EXACTLY draws the line at lineWidth, here 20dp, instead of matching the title's
            // width.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator.lineWidth = ScreenUtils.dip2px(context, 20f).toFloat()
            indicator.setColors(Color.parseColor("#ff5A60FC"))
            indicator.roundRadius = 20f
            indicator.setPadding(0, 0, 0, ViewUtil.dip2px(10f))
            return indicator
        }
    }
    override fun onClick(v: View?) {

    }


    private lateinit var pageAdapter: CommonPagerAdapter
}
