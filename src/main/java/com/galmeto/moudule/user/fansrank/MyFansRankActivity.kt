/*
 * Shows a user's fans ranking on three pages (daily, week, month), each a FansRankDetailFragment
 * in a ViewPager with a MagicIndicator tab bar. initView injects the routing extras, builds the
 * tab titles and binds the indicator. setViewData reads those titles, so it relies on initView
 * having run first. onRefreshEachPageTotal caches a total for each period, and the shared total
 * label is rewritten from that cache whenever the page changes. The hide-rank toggle calls the
 * live repository and refreshes the visible page when the call succeeds.
 */
package com.galmeto.moudule.user.fansrank

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.widget.HideRankView
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.moudule.user.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator

/**
 * Implements HideRankView.HideRankChange so the hide-rank view can pass its toggle to this
 * activity, which decides whether to apply it.
 */
class MyFansRankActivity : SimpleBaseActivity(), HideRankView.HideRankChange {
    /**
     * Defaults to the logged-in user's id. The generated injector may overwrite it from the "uid"
     * extra.
     */
    @JvmField
    var uid: String? = UserInfoManager.getUserId().toString()
    /**
     * Replaced by the "room_type" extra when one is present, and passed unchanged to every
     * fragment.
     */
    @JvmField
    var room_type = "1"
    /**
     * Index 0, 1 and 2 hold the daily, week and month pages, matching the tab order.
     * hideRankChange selects a fragment by the pager's current item.
     */
    val fragmentList = ArrayList<FansRankDetailFragment>()
    private lateinit var titles: List<String>
    override fun initView(view: View) {
        super.initView(view)
        // Must run before uid is read, because it fills uid and room_type from the intent extras.
        ARouter.getInstance().inject(this)
        // An extra that is present but empty would replace the default, so this falls back to the
        // logged-in user's id again.
        if (TextUtils.isEmpty(uid)) {
            uid = UserInfoManager.getUserId().toString()
        }
        val back = findViewById<ImageView>(R.id.ivBack)
        back.setOnClickListener { v: View? -> onBackPressed() }
        // One title per page. The order must match the fragments created in setViewData.
        titles = listOf(
                getString(R.string.str_rank_today),
                getString(R.string.str_rank_week),
                getString(R.string.str_rank_monthlyList)
        )
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.7f
        navigator.adapter = commonNavigatorAdapter
        val miHomeTabs: MagicIndicator = findViewById(R.id.miHomeTabs)
        miHomeTabs.setNavigator(navigator)
        // Forwards the pager's scroll and selection to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(miHomeTabs, findViewById<ViewPager>(R.id.vpFansRank))
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // uid is non-null here because initView replaces a null or empty value.
        val fr1 = FansRankDetailFragment.newInstance(uid!!, "daily", room_type)
        val fr2 = FansRankDetailFragment.newInstance(uid!!, "week", room_type)
        val fr3 = FansRankDetailFragment.newInstance(uid!!, "month", room_type)
        fragmentList.add(fr1)
        fragmentList.add(fr2)
        fragmentList.add(fr3)
        var adapter = CommonPagerAdapter(fragmentList, supportFM, titles)
        // A limit of 3 keeps all three fragments alive, so each keeps its loaded data and an
        // index-based refresh reaches a created fragment.
        findViewById<ViewPager>(R.id.vpFansRank).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.vpFansRank).adapter = adapter
        findViewById<ViewPager>(R.id.vpFansRank).setCurrentItem(0)
        val hideRankView: HideRankView = findViewById(R.id.hideRankView)
        hideRankView.setHideRankChange(this)
        findViewById<ViewPager>(R.id.vpFansRank).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The total label is shared by all pages, so each selection rewrites it from the
            // cached total for that period. A total not yet reported shows as the prefix followed
            // by an empty string.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + dailyToal
                    }
                    1 -> {
                        (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + weekToal
                    }
                    2 -> {
                        (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + monthToal
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Returns false without sending any request when the user's VIP level is missing or "0".
     * Otherwise it sends setHideRank or cancelHideRank for "fansRank" on this uid and returns true
     * at once, before the request completes.
     */
    override fun hideRankChange(isHideRank: Boolean): Boolean {
        val userInfo = UserInfoManager.getUserInfo()
        val level = userInfo?.getVip()?.level
        // A null userInfo or VIP object gives a null level, which TextUtils.isEmpty treats as
        // empty.
        if (TextUtils.isEmpty(level) || level.equals("0")) {
            ToastUtil.show(this, "\u6210\u4e3a\u8d35\u65cf\u53ef\u9690\u85cf\u6392\u540d")
            return false
        }
        if (isHideRank) {
            ReposityManager.get().getRepo(LiveReposity::class.java)
                    .setHideRank(UserInfoManager.getUserId(), "fansRank", uid.toString())
                    .subscribe({
                        // Only the page currently shown is reloaded. The other pages keep their
                        // earlier data.
                        fragmentList[findViewById<ViewPager>(R.id.vpFansRank).currentItem].refresh()
                    }
                    ) { throwable ->
                        if (throwable is RenovaceException) {
                            ToastUtil.show(
                                    AppCache.getContext(),
                                    throwable.message
                            )
                        }
                    }
        } else {
            ReposityManager.get().getRepo(LiveReposity::class.java)
                    .cancelHideRank(UserInfoManager.getUserId(), "fansRank", uid.toString())
                    .subscribe({ t ->
                        fragmentList[findViewById<ViewPager>(R.id.vpFansRank).currentItem].refresh()
                    }
                    ) { throwable ->
                        if (throwable is RenovaceException) {
                            ToastUtil.show(AppCache.getContext(), throwable.message)
                        }
                    }
        }
        return true
    }

    /**
     * Cached totals, one per period. Each stays empty until onRefreshEachPageTotal stores a value.
     */
    private var dailyToal = ""

    private var weekToal = ""

    private var monthToal = ""
    override fun requestLayoutId(): Int {
        return R.layout.activity_my_fans_rank
    }

    /**
     * getCount reads titles, so this adapter works only after initView has assigned them.
     */
    private val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView = ScaleTransitionPagerTitleView(context)
            // Each tab takes a third of the screen width, one third for each of the three titles.
            commonPagerTitleView.setWidth(ScreenUtil.getScreenWidth() / 3)
            commonPagerTitleView.text = titles[index]
            commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            val padding = ViewUtil.dip2px(4f)
            commonPagerTitleView.setPadding(padding, 0, padding, 0)
            commonPagerTitleView.setNormalColor(Color.parseColor("#FFD2D2"))
            commonPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))
            val finalIndex = index
            // Tapping a tab moves the pager to the matching page.
            commonPagerTitleView.setOnClickListener(View.OnClickListener { v: View? -> findViewById<ViewPager>(R.id.vpFansRank).currentItem = finalIndex })
            return commonPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = TriangularPagerIndicator(context)
            indicator.setLineColor(Color.parseColor("#ffffff"))
            return indicator
        }
    }

    /**
     * Stores totalValue for its period and updates the label only if that period's page is
     * visible. For example, a "week" total of "120" that arrives while page 0 is shown is cached
     * and appears when the user moves to page 1. Any other type is ignored.
     */
    fun onRefreshEachPageTotal(type: String, totalValue: String) {
        when (type) {
            "daily" -> {
                dailyToal = totalValue
                if (findViewById<ViewPager>(R.id.vpFansRank).currentItem == 0) {
                    (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + totalValue
                }
            }
            "week" -> {
                weekToal = totalValue
                if (findViewById<ViewPager>(R.id.vpFansRank).currentItem == 1) {
                    (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + totalValue
                }
            }
            "month" -> {
                monthToal = totalValue
                if (findViewById<ViewPager>(R.id.vpFansRank).currentItem == 2) {
                    (findViewById<TextView>(R.id.tvTotalZhenzhuNum))?.text = getString(R.string.total_shell) + totalValue
                }
            }
        }
    }

    /**
     * The toolbar is disabled; the layout supplies its own back button, ivBack.
     */
    override fun isToolBarEnable(): Boolean {
        return false
    }
}
