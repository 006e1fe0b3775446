package com.galbezo.sub.activity.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.quararen.logger.LogUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.CommonViewModel
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.TabView
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.NewCommentFragment
import com.galbezo.sub.activity.main.homepage.subPages.NewLikeFragment
import kotlinx.android.synthetic.main.activity_notice.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class NoticeActivity : BaseActivity<CommonViewModel>() {
    private val pageList = ArrayList<Fragment>()
    private lateinit var pageAdapter: CommonPagerAdapter
    private val tittles = arrayOf("评论", "获赞")
    /**
     * Filled by getTitleView as the navigator builds tabs, so index 0 is the comment tab and 1 the
     * like tab; it is empty until navigatorNormalMode runs.
     */
    private val tabView=ArrayList<TabView>()

    override fun isToolBarEnable(): Boolean = false
    override fun requestLayoutId(): Int = R.layout.activity_notice
    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tittles.size
        }
        // Each call appends another TabView; if the navigator rebuilds its titles, stale views
        // stay at the front and indexes 0 and 1 keep pointing at them.
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            LogUtil.d("getTitleView-->"+index)
            val view= TabView(context)
            view.setText(tittles[index])
            view.setOnClickListener {
                // Tapping a tab only switches the page; ViewPagerHelper keeps the indicator in
                // step.
                mainPager.currentItem=index
            }
            tabView.add(view)
            return view
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator=LinePagerIndicator(context)
            indicator.mode=LinePagerIndicator.MODE_EXACTLY
            indicator.setLineWidth(ScreenUtils.dip2px(context,30F).toFloat())
            indicator.setColors(Color.parseColor("#ff00C1C4"))
            indicator.roundRadius=(20F)//圆角
            indicator.setPadding(0, 0, 0, ViewUtil.dip2px(1.0F))
            return indicator
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ivBack.setOnClickListener { finish() }
        pageList.add(NewCommentFragment())
        pageList.add(NewLikeFragment())
        // Keeping both pages alive avoids recreating either fragment when switching tabs.
        mainPager.offscreenPageLimit = pageList.size
        pageAdapter = CommonPagerAdapter(pageList, supportFM)
        mainPager.adapter = pageAdapter
        navigatorNormalMode()
        ViewPagerHelper.bind(
            miNearTabs,
            mainPager
        )
        // onPageSelected is not called for the initial page, so the first tab is marked read here
        // by hand.
        viewModel.setRead(1)
        mainPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                LogUtil.d("onPageSelected--> "+position)
                // Selecting a tab clears its badge locally; setRead reports it, 1 for comments and
                // 2 for likes, matching the tab order in tittles.
                tabView[position].setUnread("0")
                if (position==0){
                    viewModel.setRead(1)
                }else {
                    viewModel.setRead(2)
                }
            }
        })
        mainPager.currentItem=0
    }

    override fun onResume() {
        super.onResume()
        // Unread counts are fetched on every resume, so badges refresh after returning from
        // another screen.
        viewModel.getUnread()
    }

    override fun observeLiveData() {
        viewModel.unreadLiveData.observe(this, Observer {
            if (it!=null){
                // Assumes both tab views already exist; counts arriving before the navigator
                // builds its titles would index an empty list.
                tabView[0].setUnread(it.comment.toString()+"")
                tabView[1].setUnread(it.like.toString()+"")
            }
        })
    }


    fun navigatorNormalMode() {
       //设置导航栏
        val commonNavigator = CommonNavigator(this)
        // A pivot of 1.0 scrolls the selected title toward the right edge when titles overflow.
        commonNavigator.scrollPivotX = 1.0F
        commonNavigator.adapter = commonNavigatorAdapter
        miNearTabs.navigator = commonNavigator
    }
}
