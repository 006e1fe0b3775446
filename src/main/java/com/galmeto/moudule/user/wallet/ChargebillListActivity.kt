/*
 * Hosts a two-page ViewPager of bill lists with a MagicIndicator tab strip above it. setViewData
 * builds the page list and installs the pager adapter. It then creates a CommonNavigator from
 * commonNavigatorAdapter and binds the strip to the pager, so scrolling and tab selection stay in
 * step. Tabs and pages are matched by index: the first tab shows ChargeFragment and the second
 * shows ConsumeFragment.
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

/**
 * 钱包账单
 */
class ChargebillListActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {


    /**
     * Tab labels. Their order must match pageList, because a tapped tab's index is used directly
     * as the pager position.
     */
    private var tittles = arrayOf("收入", "支出")
    private var pageList = ArrayList<Fragment>()

    private lateinit var pageAdapter: CommonPagerAdapter


    override fun observeLiveData() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun requestLayoutId(): Int = R.layout.activity_income_list

    /**
     * Created while the activity is being constructed, before any layout exists. This does not
     * touch a view, because mainPager is read only inside the click handlers.
     */
    private val commonNavigatorAdapter: CommonNavigatorAdapter =
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows the label array, not pageList, and both hold two entries.
                return tittles.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tittles[index]
                colorTransitionPagerTitleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f
                )
                val pading: Int = ViewUtil.dip2px(35f)
                colorTransitionPagerTitleView.setPadding(pading, 0, pading, 0)
                colorTransitionPagerTitleView.normalColor =
                    Color.parseColor("#FF9b9b9b")
                colorTransitionPagerTitleView.selectedColor =
                    Color.parseColor("#FF4b4b4b")
                // Tapping a title moves the pager to the same index, and the bound indicator then
                // follows the page change.
                colorTransitionPagerTitleView.setOnClickListener {
                    mainPager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }


            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator =
                    LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth, 20dp converted to
                // pixels, instead of matching the title's width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth =
                    ScreenUtils.dip2px(context, 20f).toFloat()
                linePagerIndicator.setColors(Color.parseColor("#ffFF426E"))
                linePagerIndicator.roundRadius = 20f
                linePagerIndicator.setPadding(0, 0, 0, ViewUtil.dip2px(10f))
                return linePagerIndicator
            }
        }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账单详情")
        pageList.add(ChargeFragment())
        pageList.add(ConsumeFragment())
        // A limit equal to the page count (two) keeps both pages' views alive, so switching tabs
        // does not recreate either list.
        mainPager.offscreenPageLimit = pageList.size
        pageAdapter = CommonPagerAdapter(pageList, supportFM)
        mainPager.adapter = pageAdapter
        navigatorNormalMode()
        // Pager scroll and page-change events now drive the tab strip's selection and underline.
        ViewPagerHelper.bind(miNearTabs, mainPager)
    }


    override fun onClick(v: View?) {
    }

    fun navigatorNormalMode() {
        val navigator =
            CommonNavigator(this)
        navigator.scrollPivotX = 0.8f
        navigator.adapter = commonNavigatorAdapter
        miNearTabs.navigator = navigator
    }

}
