/*
 * Builds the seven pages once into a ViewPager that keeps them all in memory. showSelected keeps
 * the bottom bar and the moment sub-tab row in step with the selected page. IM setup, the shared
 * CommonViewModel and event-bus registration all happen in setViewData, and the registration is
 * undone in onDestroy. The unread dot follows the view model's count, and the publish button goes
 * through a rules dialog until the stored "Rule" flag is true.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.ImSdkConfig
import com.galmeto.base.helper.ImUserinfoProvider
import com.galmeto.im.IMManager
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.GroupFragmentSub
import com.galbezo.sub.activity.main.homepage.subPages.MeFragmentSub
import com.galbezo.sub.activity.main.homepage.subPages.MessageFragmentSub
import com.galbezo.sub.activity.main.homepage.subPages.NearbyFragment
import com.galbezo.sub.activity.main.homepage.subPages.NewMomentVideoFragment
import com.galbezo.sub.activity.main.homepage.subPages.RecommondFragmentSub
import com.galbezo.sub.dialog.AddPubDialog
import com.galbezo.sub.event.EventCurrentFragment
import com.im.libim.IMManagerUser
import kotlinx.android.synthetic.main.activity_main_sub.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen ("/main/main"), opened after login. Pages: 0 home (NearbyFragment), 1-3 moments
 * (recommend, hot, video), 4 circles, 5 messages, 6 me; EventCurrentFragment(index) switches to
 * page index. The middle button opens the publish sheet, after the rules have been confirmed once.
 */
class MainActivity : BaseActivity<MainViewModel>() {

    private val pageList = mutableListOf<Fragment>()
    private lateinit var pageAdapter: CommonPagerAdapter

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_main_sub
    }

    override fun observeLiveData() {
        viewModel.unreadCountLiveData.observe(this, Observer {
            // The dot shows only for a count above zero.
            vUnread.visibility = if (it > 0) View.VISIBLE else View.GONE
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Registered before any page exists, so an EventCurrentFragment posted by a page reaches
        // onEvent.
        registerEventBus(this)
        // the signed-in user reaches the IM here: V2MessageTool signs in with the provider's uid and sig
        IMManagerUser.sdkConfig = ImSdkConfig
        IMManagerUser.userinfoProvider = ImUserinfoProvider
        IMManager.getInstance().init(applicationContext)
        // made here with the program's factory: the video tab reads it from the activity by its class alone
        getViewModel(CommonViewModel::class.java)
        pageList.add(NearbyFragment())
        pageList.add(RecommondFragmentSub(0))
        pageList.add(RecommondFragmentSub(1))
        pageList.add(NewMomentVideoFragment())
        pageList.add(GroupFragmentSub())
        pageList.add(MessageFragmentSub())
        pageList.add(MeFragmentSub())
        pageAdapter = CommonPagerAdapter(pageList, supportFragmentManager)
        // A limit of seven keeps every page alive, so switching tabs never recreates a fragment or
        // reloads its list.
        vpMain.offscreenPageLimit = pageList.size
        vpMain.adapter = pageAdapter
        // Syncs the tabs when the user swipes, as well as when a tab is tapped.
        vpMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showSelected(position)
            }
        })
        tvHome.setOnClickListener { vpMain.currentItem = 0 }
        // The moment tab and its recommend sub-tab both open page 1.
        tvMoment.setOnClickListener { vpMain.currentItem = 1 }
        tvRecommend.setOnClickListener { vpMain.currentItem = 1 }
        tvHot.setOnClickListener { vpMain.currentItem = 2 }
        tvVideo.setOnClickListener { vpMain.currentItem = 3 }
        tvGroup.setOnClickListener { vpMain.currentItem = 4 }
        tvMessage.setOnClickListener { vpMain.currentItem = 5 }
        tvMe.setOnClickListener { vpMain.currentItem = 6 }
        ivAdd.setOnClickListener {
            // The flag is read on every tap. Confirming the rules dialog opens the publish sheet
            // directly.
            if (SpUtil.get("config").readBoolean("Rule", false)) {
                showAddPub()
            } else {
                RuleDialogDetail().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        showAddPub()
                    }
                }).show(supportFragmentManager)
            }
        }
        // onPageSelected does not fire for the page shown first, so page 0 is highlighted here by
        // hand.
        showSelected(0)
        viewModel.firstRechargeGuide()
    }

    // PublicPicDialog publishes a video moment and PublicVideoDialog a picture moment.
    private fun showAddPub() {
        AddPubDialog().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                if (any == "视频") {
                    PublicPicDialog().show(supportFragmentManager)
                } else {
                    PublicVideoDialog().show(supportFragmentManager)
                }
            }
        }).show(supportFragmentManager)
    }

    private fun showSelected(position: Int) {
        tvHome.isSelected = position == 0
        // Pages 1-3 share the moment tab. Only they show the llMoment sub-tab row, where one of
        // recommend, hot or video is marked.
        tvMoment.isSelected = position in 1..3
        tvGroup.isSelected = position == 4
        tvMessage.isSelected = position == 5
        tvMe.isSelected = position == 6
        llMoment.visibility = if (position in 1..3) View.VISIBLE else View.GONE
        tvRecommend.isSelected = position == 1
        tvHot.isSelected = position == 2
        tvVideo.isSelected = position == 3
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCurrentFragment) {
        // The index follows the order of pageList. ViewPager clamps an index outside 0-6 to the
        // nearest page.
        vpMain.currentItem = event.index
    }

    override fun onDestroy() {
        // Unregistered before super, so no event arrives while the activity is being torn down.
        unregisterEventBus(this)
        super.onDestroy()
    }
}
