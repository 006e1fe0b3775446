/*
 * Shows the signed-in user's achievements in a seven-page pager driven by a radio-group tab bar,
 * with the user's avatar and medal frame in the header. setViewData builds two entry-effect pages
 * and five achievement pages, links tabs and pager so each follows the other, and asks the view
 * model to load. observeLiveData hands the loaded model to every page and counts finished medal
 * items for the header. The two entry-effect pages are linked by callbacks, so an action on one
 * updates the other. An event bus "refresh" message reloads the medal frame; registration happens
 * in setViewData and is undone in onDestroy.
 */
package com.galmeto.moudule.user.achievement

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.basebean.bean.AchievementModel
import com.example.basebean.bean.event.MessageEvent
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_my_achievement.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAchievementActivity : BaseActivity<MyAchievementViewModel>() {

    var mEffectOneUserId: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue == newValue) {
            return@observable
        }
    }


    private lateinit var activityEnterFragment: AchievementEnterFragment//活动进场
    private lateinit var nobleEnterFragment: AchievementEnterFragment//贵族进场
    private lateinit var achievementFragment1: AchievementFragment//VIP
    private lateinit var achievementFragment2: AchievementFragment//用户
    private lateinit var achievementFragment3: AchievementFragment//主播
    private lateinit var achievementFragment4: AchievementFragment//活动
    private lateinit var achievementFragment5: AchievementFragment//特殊
    private var titles: List<String>? = null
    /**
     * Medal items copied from each loaded model; the header count is taken over this list.
     */
    private val mdata: ArrayList<AchievementModel.MedalsItemsBean.ItemsBean> =
        arrayListOf()
    /**
     * The order pages are added here fixes the indexes used by the tab listener and
     * onPageSelected: 0 activity entry, 1 noble entry, 2 to 6 the five achievement pages.
     */
    private val mFragments = ArrayList<Fragment>()
    override fun requestLayoutId(): Int {
        return R.layout.activity_my_achievement
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "我的成就"
        setTitleTextColor(Color.parseColor("#FFFFFF"))
        toolbar.setBackgroundColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.pub_btn_back_w)
        // Each entry page gets callbacks that point at the other page: resetOtherWear clears the
        // sibling's worn state and syncSwitchFanCall passes the fan-switch value on. The lambdas
        // read the lateinit sibling only when called, so nobleEnterFragment may be assigned after
        // this block, provided neither callback runs before that.
        activityEnterFragment = AchievementEnterFragment().apply {
            resetOtherWear = {
                nobleEnterFragment.resetWearData()
            }
            syncSwitchFanCall = {
                nobleEnterFragment.checkSwitchFans(it)
            }
        }
        nobleEnterFragment = AchievementEnterFragment().apply {
            resetOtherWear = {
                activityEnterFragment.resetWearData()
            }
            syncSwitchFanCall = {
                activityEnterFragment.checkSwitchFans(it)
            }
        }
        achievementFragment1 = AchievementFragment()
        achievementFragment2 = AchievementFragment()
        achievementFragment3 = AchievementFragment()
        achievementFragment4 = AchievementFragment()
        achievementFragment5 = AchievementFragment()
        mFragments.add(activityEnterFragment)
        mFragments.add(nobleEnterFragment)
        mFragments.add(achievementFragment1)
        mFragments.add(achievementFragment2)
        mFragments.add(achievementFragment3)
        mFragments.add(achievementFragment4)
        mFragments.add(achievementFragment5)

        val adapter = CommonPagerAdapter(mFragments, supportFM)
        // A limit equal to the page count keeps all seven pages retained, so none are torn down
        // when the user swipes away from them.
        vpAchievement.offscreenPageLimit = mFragments.size
        vpAchievement.adapter = adapter
        vpAchievement.currentItem = 0
        // Only starts the load; results arrive through achievementLiveData in observeLiveData.
        viewModel.getAchievement()
        // Checked before the listener below is attached, so this does not trigger it; the pager is
        // already on page 0.
        rbActivityEnter.isChecked = true
        // Maps each radio id to its page index, in the same order as mFragments.
        rgTab.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbActivityEnter) {
                vpAchievement.currentItem = 0
            } else if (checkedId == R.id.rbNobleEnter) {
                vpAchievement.currentItem = 1
            } else if (checkedId == R.id.rbVip) {
                vpAchievement.currentItem = 2
            } else if (checkedId == R.id.rbUser) {
                vpAchievement.currentItem = 3
            } else if (checkedId == R.id.rbLiver) {
                vpAchievement.currentItem = 4
            } else if (checkedId == R.id.rbActivity) {
                vpAchievement.currentItem = 5
            } else if (checkedId == R.id.rbSpecial) {
                vpAchievement.currentItem = 6
            }
        }
        // The !! throws if no user info is stored, so this screen expects a signed-in user.
        ImageLoader.with(this).url(UserInfoManager.getUserInfo()!!.avatar)
            .placeHolder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(ivUserAvatar)

        val url: String = UserInfoManager.getUserInfo()!!.medals.img
        // TextUtils.isEmpty treats null and "" alike; in either case the medal frame is hidden,
        // otherwise it is loaded and set to play automatically. refresh repeats this logic.
        if (TextUtils.isEmpty(url)) {
            ivAvatarMask.visibility = View.GONE
        } else {
            ivAvatarMask.visibility = View.VISIBLE
            ivAvatarMask.loadNet(url)
            ivAvatarMask.setAutoPlay(true)
        }

        registerEventBus(this)
        vpAchievement.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("NonConstantResourceId")
            override fun onPageSelected(position: Int) {
                // Reverse of the tab listener: swiping selects the matching tab. The guard skips
                // check() when that tab is already selected, for example when a tab click caused
                // the page change.
                when (position) {
                    0 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbActivityEnter) {
                            rgTab.check(R.id.rbActivityEnter)
                        }
                    }
                    1 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbNobleEnter) {
                            rgTab.check(R.id.rbNobleEnter)
                        }
                    }
                    2 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbVip) {
                            rgTab.check(R.id.rbVip)
                        }
                    }
                    3 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbUser) {
                            rgTab.check(R.id.rbUser)
                        }
                    }
                    4 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbLiver) {
                            rgTab.check(R.id.rbLiver)
                        }
                    }
                    5 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbActivity) {
                            rgTab.check(R.id.rbActivity)
                        }
                    }
                    6 -> {
                        if (rgTab.checkedRadioButtonId != R.id.rbSpecial) {
                            rgTab.check(R.id.rbSpecial)
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    companion object {
        /**
         * Type tags passed to AchievementEnterFragment.setData so each entry page knows whether it
         * holds activity or noble effects.
         */
        const val TYPE_ACTIVITY = 0
        const val TYPE_NOBLE = 1
    }

    override fun observeLiveData() {
        viewModel.achievementLiveData.observe(this) {
            // Null emissions are ignored. Each achievement page receives the whole model plus a
            // key from "0" to "4" that selects its category, in page order.
            it?.let {
                achievementFragment1.setData(it, "0")
                achievementFragment2.setData(it, "1")
                achievementFragment3.setData(it, "2")
                achievementFragment4.setData(it, "3")
                achievementFragment5.setData(it, "4")
                // Each entry page gets its own effect list and its own in-use list, but both share
                // switch_fans_effects.
                activityEnterFragment.setData(
                    it.entryEffectList.activ_effects,
                    it.entryEffectList.onuse_activ_effects,
                    it.entryEffectList.switch_fans_effects,
                    TYPE_ACTIVITY
                )
                nobleEnterFragment.setData(
                    it.entryEffectList.vip_effects,
                    it.entryEffectList.onuse_effects_vip_effects,
                    it.entryEffectList.switch_fans_effects,
                    TYPE_NOBLE
                )
                mdata.addAll(it.medalsItems.items)
                // Counts the items whose process equals "1" and emits that count once as a string;
                // for example, three such items show 3 before the grey suffix.
                Observable.create { emitter: ObservableEmitter<String> ->
                    var i = 0
                    mdata.forEach {
                        if (it.process == "1") {
                            i++
                        }
                    }
                    emitter.onNext(i.toString())
                }.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s ->
                        val sum = "获得成就个数 $s<font color='#9A9690'>/50</font>"
                        // Html.fromHtml turns the font tag into a coloured span, so only the
                        // suffix after the count appears grey.
                        tvNumber.text = Html.fromHtml(sum)
                    }, { throwable -> })
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so that no refresh event reaches this activity's
        // views while it is being destroyed.
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it updates views. Messages other than "refresh" are ignored;
     * a "refresh" reruns the medal frame logic with the latest stored user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(messageEvent: MessageEvent) {
        if (messageEvent.message.equals("refresh")) {
            LogUtil.d("refresh")
            val url: String = UserInfoManager.getUserInfo()!!.medals.img
            if (TextUtils.isEmpty(url)) {
                ivAvatarMask.visibility = View.GONE
            } else {
                ivAvatarMask.visibility = View.VISIBLE
                ivAvatarMask.loadNet(url)
                ivAvatarMask.setAutoPlay(true)
            }
        }

    }
}
