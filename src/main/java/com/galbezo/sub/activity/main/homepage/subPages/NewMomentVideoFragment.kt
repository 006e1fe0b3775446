/*
 * Shows a paged feed of moment videos by asking an activity-scoped view model for pages of 20 and
 * passing its results to the base class's success, error and refresh helpers. Two LiveData
 * observers drive the screen: the video list observer fills the list or reports an error, and the
 * page observer starts or pauses the shared player. Item clicks open the user profile route or a
 * dialog leading to the report route, and the like callback goes to the view model.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.MomentVideo
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.BlackReporDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.utils.VideoLimitHelper
import com.galbezo.sub.activity.main.homepage.subPages.adapter.DynamicPageVm
import com.galbezo.sub.activity.main.homepage.subPages.adapter.VideoAndAdAdapter

class NewMomentVideoFragment : BasePreAdMomentVideoFragment<MomentVideo>() {

    var isRefresh = false
    override var adKey: String = "YOUR_AD_KEY"
    /**
     * Lazy caches its first result, so if this is read before the fragment is attached it stays
     * null, and the later !! uses would then throw.
     */
    val mMomentVideoVm: CommonViewModel? by lazy {
        activity?.let { ViewModelProviders.of(it).get(CommonViewModel::class.java) }
    }

    private val mDynamicPageVm: DynamicPageVm? by lazy {
        activity?.let { ViewModelProviders.of(it).get(DynamicPageVm::class.java) }
    }

    override fun initData(argments: Bundle?) {}
    override fun initAdapter() {
    }

    override fun observeLiveData() {

        mMomentVideoVm!!.videoLiveData.observe(this, Observer {
            // The preview count is updated only for results that arrive during a refresh, before
            // the new data is handled.
            if (smartRefreshHelper?.isRefreshing == true)
                VideoLimitHelper.updateCanPreviewTimes()
            if (it == null) {
                onLiveDataObError {
                    smartRefreshHelper?.onFetchDataError()
                }
            } else {
                onLiveDataObSuccess(it, true) {
                    smartRefreshHelper?.onFetchDataFinish(it, true)
                }

                // The indicator value 2 is set only while this page is the one currently shown.
                if (mDynamicPageVm?.pageLiveData?.value == true) {
                    mDynamicPageVm?.changeIndicationColor?.value = 2
                }
            }
        })
        // Resume playback when this page is shown, pause it when hidden
        mDynamicPageVm?.pageLiveData?.observe(
            this,
            Observer {
                // A null value is treated like false, so it pauses the player.
                if (it == true) {
                    if (!mVideoPlayer.isPlaying) {
                        onSelectsStartPlay()
                    }
                    // The indicator is updated only when there are items on screen.
                    if (!mCommonVideoAdapter.data.isEmpty()) {
                        mDynamicPageVm!!.changeIndicationColor.value = 2
                    }
                } else {
                    mVideoPlayer.pause()
                }


            })

    }

    fun pausePlay() {
        mVideoPlayer.pause()
    }

    override fun onSelectsStartPlay() {
        VideoLimitHelper.log("onSelectsStartPlay")

        mVideoPlayer.startPlay()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun getData(page: Int) {
        // Results arrive through the videoLiveData observer set up in observeLiveData, so that
        // observer must be registered for the page to show.
        mMomentVideoVm!!.getVideoList(page, 20)
    }

    var reportPos = -1

    override fun onDestroy() {

        super.onDestroy()
        // The banner helper is destroyed after the base class teardown has run.
        bannerHelper.destroy()

    }

    /**
     * Playback always begins at the first item in the list.
     */
    override fun getStartPosition(): Int {
        return 0
    }

    override val mCommonVideoAdapter by lazy {
        VideoAndAdAdapter(mVideoPlayer).apply {
            // Each branch reads the clicked item from adapter.data at the given position and casts
            // it to MomentVideo.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    com.djs.tv.chat.R.id.ivOwerAvatar -> {
                        // The clicked item's userId is passed under the "account" key.
                        ARouter.getInstance()
                            .build("/main/USERINFOACTIVITY")
                            .withString(
                                "account",
                                (adapter.data[position] as MomentVideo).userId
                            )
                            .also { PRouter.openUrl(activity, it, null) }
                    }
                    com.galbezo.sub.R.id.llMo -> {
                        // The report route opens only after a positive click in the dialog, with
                        // the moment id sent as a string.
                        BlackReporDialog().setDefaultListener(object :
                            BaseDialogFragment.SimpleDialogListener() {
                            override fun onDialogPositiveClick(
                                dialog: DialogFragment,
                                any: Any
                            ) {
                                ARouter.getInstance()
                                    .build("/main/ReportActivity")
                                    .withString(
                                        "moment_id",
                                        (adapter.data[position] as MomentVideo).id.toString()
                                    )
                                    .withString("from", "动态")
                                    .also { PRouter.openUrl(activity, it) }
                            }

                        }).show(supportFM)
                    }
                    com.djs.tv.chat.R.id.tvNickName -> {
                        val momentVideo = adapter.data[position] as MomentVideo
                        ARouter.getInstance()
                            .build("/main/USERINFOACTIVITY")
                            .withString("account", momentVideo.userId)
                            .also { PRouter.openUrl(activity, it, null) }
                    }
                }
            }

            // Comment taps only write a debug log line.
            commentCall = { item, call ->
                LogUtil.d("1212121")
            }

            giftCall = { _, _ ->

            }

            // A like always sends true for the item's id, so this callback never removes a like.
            likeAnimalCall = { item ->
                mMomentVideoVm!!.like(item.id, true)
            }


        }

    }

}
