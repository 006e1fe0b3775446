/*
 * Hosts a tabbed drama home screen whose two fixed tabs are followed by one tab per category
 * returned by the drama SDK. `initData` fills the parallel `pageList` and `tittles` lists, and
 * once the category request succeeds it wires the pager adapter and the `MagicIndicator` tab
 * strip. The navigator adapter reads `tittles` on demand, so titles and pages must stay in the
 * same order. The coin-to-cash header is refreshed on resume and whenever the page becomes visible
 * to the user, which also opens and closes the analytics page session.
 */
package com.fenterex.video.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.galmeto.moudule.user.wallet.GetCashActivity
import com.fenterex.video.R
import com.fenterex.video.activity.SearchVideoActivity
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.BaseFragment
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.logger.LogUtil
import com.galmeto.base.utils.ScreenUtils
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.quararen.ut.ViewUtil
import com.fenterex.video.view.CommonPagerIndicator
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.helper.UserInfoManager
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_drama_home.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class DramaHomeFragment : BaseFragment<com.galmeto.base.CommonViewModel>(), View.OnClickListener {
    /**
     * Assigned only inside the category callback's success path, so reading it earlier throws.
     */
    private lateinit var pageAdapter: CommonPagerAdapter
    /**
     * Index-aligned with `tittles`: page i is shown under title i, so every add to one list is
     * matched by an add to the other.
     */
    private val pageList = arrayListOf<Fragment>()
    private val tittles: MutableList<String> = mutableListOf()


    /**
     * Reads `tittles` at call time, so the tab count and text follow whatever the list holds when
     * the navigator is attached.
     */
    private val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView {
            val simplePagerTitleView =
                ColorTransitionPagerTitleView(context)
            simplePagerTitleView.text = tittles[index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            val padding = ViewUtil.dip2px(10f)
            simplePagerTitleView.setPadding(padding, 0, padding, 0)
            simplePagerTitleView.normalColor =
                Color.parseColor("#80ffffff")
            simplePagerTitleView.selectedColor =
                Color.parseColor("#ffffff")
            // Each title view captures its own index, so tapping the third title moves the pager
            // to page 2.
            simplePagerTitleView.setOnClickListener { mainPager.setCurrentItem(index) }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator =
                CommonPagerIndicator(context)
            indicator.mode = 2
            indicator.drawableHeight = UIUtil.dip2px(context, 3.0)
            indicator.drawableWidth = UIUtil.dip2px(context, 27.0)
            // Uses the fragment's `resources`, so this runs only while the fragment is attached.
            indicator.indicatorDrawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.shap_home, context.theme
            )
            return indicator
        }
    }


    override fun requestLayoutId() = R.layout.fragment_drama_home

    override fun initData(argments: Bundle?) {
        llCashTip.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            startActivity(
                Intent(requireActivity(), GetCashActivity::class.java)
            )
        }
        // The fixed "hot" and "newest" pages take indexes 0 and 1; their titles are added in the
        // same order, keeping both lists aligned.
        pageList.add(VideoHotCategoryFragment())
        tittles.add("热门")
        tittles.add("最新")
        pageList.add(VideoCategoryNewestFragment())
        // When the SDK has not started, only a toast is shown and no adapter or tabs are
        // installed.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service().requestDramaCategoryList(object : IDJXService.IDJXDramaCategoryCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtil.d("request failed, code = $code, msg = $msg")
                }

                override fun onSuccess(categoryList: MutableList<String>?) {
                    // A null list does nothing, leaving the pager without an adapter.
                    categoryList?.let {
                        for (category in it) {
                            LogUtil.d("Category: $category")
                            pageList.add(VideoCategoryFragment(category))
                            tittles.add(category)
                        }
                        // Setting the limit to the page count keeps every category page alive
                        // instead of recreating it on swipe.
                        mainPager.offscreenPageLimit = pageList.size
                        pageAdapter = CommonPagerAdapter(pageList, childFragmentManager)
                        mainPager.adapter = pageAdapter
                        // The navigator must be attached after the pages are added, because its
                        // adapter takes the tab count from `tittles` at this point.
                        navigatorNormalMode()
                        // Binding links pager scroll events to the tab strip so the indicator
                        // follows swipes.
                        ViewPagerHelper.bind(
                            miNearTabs,
                            mainPager
                        )
                    }
                }

            })
        } else {
            ToastUtil.show("请先初始化");
        }
        llSearch.setOnClickListener(View.OnClickListener { view: View? ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            startActivity(
                Intent(
                    requireActivity(),
                    SearchVideoActivity::class.java
                )
            )
        })
    }

    override fun initView(rootView: View?) {
        val flHomeAd = requireView().findViewById<ViewGroup>(R.id.flHomeAd)
        val helper = BannerHelper(requireActivity(), flHomeAd)
        val w = ScreenUtils.getScreenW(context)
        val w2 = ScreenUtils.px2dip(context, w)
        // Banner height is 3/20 of the width in dp; a 360 dp wide screen gives 360 * 3 / 20 = 54
        // dp.
        val h = w2 * 3 / 20
        helper.loadExpressAd(EnvironmentConfig.TT_AD_BANBER2,w2, h)
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun observeLiveData() {
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {

    }

    fun refresh() {
        // Reads the coin count fresh on each call, so it picks up changes made on other screens.
        var coin=UserInfoManager.getComUserInfo()?.coin
        // Guards against the header view being absent, since `refresh` can be called from
        // visibility changes before the view exists.
        if (tvCoinTop != null) {
            // A missing user info or coin value shows the amount for zero coins.
            tvCoinTop.text = Utility.getCashByCoin(coin ?: 0)
        }
    }

    fun navigatorNormalMode() {
        //ー般末式
        val commonNavigator = CommonNavigator(requireContext())
        // Sets the horizontal point the strip scrolls the selected tab toward, as a fraction of
        // the strip's width.
        commonNavigator.scrollPivotX = 0.8f
        commonNavigator.adapter = commonNavigatorAdapter
        miNearTabs.navigator = commonNavigator
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("DramaHomeFragment setUserVisibleHint-->$isVisibleToUser")
        // Start and end use the same page name, so each visible period is reported as one
        // analytics session.
        if (isVisibleToUser) {
            refresh()
            MobclickAgent.onPageStart("fragment_home_list")
        }else{
            MobclickAgent.onPageEnd("fragment_home_list")
        }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onPause() {
        super.onPause()
    }

}
