/*
 * Shows a two-tab bill screen where a pager holds two fragments and a tab strip above it keeps its
 * selection in step with the pager. setViewData builds the fragment list and the pager adapter,
 * then attaches a CommonNavigator whose adapter draws one title per entry in tittles. Last, it
 * binds the strip to the pager so swipes and tab taps stay linked. Tab i labels page i, so tittles
 * and pageList must keep the same order and size. It also stores false under a preference key
 * built from Utility.getNowTime2().
 */
package com.fenterex.video

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.fenterex.video.base.BaseActivity
import com.fenterex.video.fragment.CashOutFragment
import com.fenterex.video.fragment.ChargeFragment
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.Utility
import com.fenterex.video.util.ViewUtil
import com.fenterex.video.view.CommonPagerIndicator
import com.galmeto.base.CommonPagerAdapter

import kotlinx.android.synthetic.main.activity_income_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ChargebillListActivity :BaseActivity(),View.OnClickListener{
    override fun onResume() {
        super.onResume()
    }
    override fun initView(contentView: View) {
        hideState()
    }

    override fun observeLiveData() {
    }

    override fun onClick(v: View?) {
    }

    override fun requestLayoutId(): Int =R.layout.activity_income_list

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账单明细")
        pageList.add(CashOutFragment())
        pageList.add(ChargeFragment())
        // An offscreen limit equal to the page count (2 here) keeps both fragments alive while the
        // user switches tabs.
        mainPager.setOffscreenPageLimit(pageList.size)
        pageAdapter = CommonPagerAdapter(pageList,supportFragmentManager)
        mainPager.adapter = pageAdapter
        // The navigator must be in place before the bind below, since ViewPagerHelper forwards the
        // pager's scroll events to whatever navigator miNearTabs holds.
        navigatorNormalMode()
        ViewPagerHelper.bind(miNearTabs, mainPager)

        // The value read here is not used; only the save below changes stored state.
        SpUtil.readBoolean(this,"first_cash_"+Utility.getNowTime2(),true)
        SpUtil.saveBoolean(
            this,"first_cash_"+Utility.getNowTime2(),false
        )

    }

    /**
     * getCount returns this array's length, so it sets how many tabs are drawn regardless of
     * pageList.
     */
    private val tittles = arrayOf("提现记录","收入记录")

    private val pageList: ArrayList<Fragment> = ArrayList()
    private lateinit var pageAdapter: CommonPagerAdapter
    fun navigatorNormalMode() {
        val commonNavigator = CommonNavigator(this)
        // This is the navigator's scroll pivot, given as a fraction of its width, which it uses
        // when scrolling the strip to the selected title.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = commonNavigatorAdapter
        miNearTabs.navigator = commonNavigator
    }

    /**
     * This adapter is created when the activity is built, so it exists before setViewData calls
     * navigatorNormalMode.
     */
    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.text = tittles[index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            // Adds 35dp of side padding, converted to pixels, to each title so the tabs spread
            // apart.
            var padding = ViewUtil.dip2px(35f)
            simplePagerTitleView.setPadding(padding, 0, padding, 0)

            // ColorTransitionPagerTitleView blends between these two colours as the pager scrolls
            // between pages.
            simplePagerTitleView.normalColor = Color.parseColor("#666666")
            simplePagerTitleView.selectedColor = Color.parseColor("#343434")
            // A tap only moves the pager, and the indicator follows through the ViewPagerHelper
            // binding.
            simplePagerTitleView.setOnClickListener {
                mainPager.setCurrentItem(index)
            }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return CommonPagerIndicator(context).apply {
                mode = 2
                // The indicator drawable is 3dp tall and 27dp wide, converted to pixels for the
                // current context.
                drawableHeight= UIUtil.dip2px(context,3.0)
                drawableWidth= UIUtil.dip2px(context,27.0)
                setIndicatorDrawable(ResourcesCompat.getDrawable(this@ChargebillListActivity.resources,R.drawable.rect_blue_back,context.theme))

            }
        }
    }

}
