/*
 * Subclasses supply the adapter, getData and a start position. SmartRefreshHelper asks for pages
 * through getData, and the subclass passes each result back through onLiveDataObSuccess, which
 * splices ready ads into the page. PagerLayoutManager reports page changes to onSelect. onSelect
 * binds the one LifecycleVideoView and the page's SmallVideoCtroller to the new video and preloads
 * the next one. DrawVideoAdHelper fills a queue of ad views, with one load asked for per page.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.MomentVideo
import com.fenrinor.player.cache.HttpProxyCacheManager
import com.fenrinor.player.video.LifecycleVideoView
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.adHelper.DrawVideoAdHelper
import com.galmeto.base.bean.MomentVideoAd
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.videolsit.CommonVideoAdapter
import com.galmeto.base.videolsit.PagerLayoutManager
import com.galmeto.base.videolsit.SmallVideoCtroller
import com.galmeto.base.widget.CommonEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * A vertical one-video-per-page feed of moments in which full-screen video ads, loaded ahead of
 * time with [adKey], are placed between the videos as each page of data arrives. One shared player
 * follows the page the pager reports as selected; ad pages never get it.
 */
abstract class BasePreAdMomentVideoFragment<T : MomentVideo> : SimpleBaseFragment() {

    companion object {
        /** Videos between two ads. */
        private const val AD_INTERVAL = 5
    }

    /** The ad slot the feed's ads are loaded from. */
    open var adKey: String = ""

    var smartRefreshHelper: SmartRefreshHelper<T>? = null

    abstract val mCommonVideoAdapter: CommonVideoAdapter<T>

    lateinit var bannerHelper: BannerHelper

    /** Ad views rendered ahead of time, waiting for a place in the list. */
    private val preAdViews = ArrayDeque<View>()

    private val adHelper: DrawVideoAdHelper by lazy {
        // Rendered ads join the back of the queue and are taken from the front, so the oldest
        // ready ad is placed first. The helper is built on first use, which only happens when
        // adKey is non-empty.
        DrawVideoAdHelper(requireContext(), lifecycle, adKey, onRenderSuccess = { preAdViews.addLast(it) })
    }

    protected val mVideoPlayer: LifecycleVideoView by lazy {
        // flCoverContent only supplies layout params. The player is not attached to it here.
        val view = layoutInflater.inflate(
            R.layout.video_view,
            requireView().findViewById(R.id.flCoverContent),
            false
        ) as LifecycleVideoView
        // As a lifecycle observer, the player follows the fragment's lifecycle. Because it is lazy
        // and uses requireView, it must first be touched after the view exists.
        lifecycle.addObserver(view)
        view
    }

    protected val mLayoutManager: PagerLayoutManager by lazy {
        PagerLayoutManager(context, OrientationHelper.VERTICAL).apply {
            setViewGroup(mVideoPlayer as ViewGroup, object : PagerLayoutManager.IreloadInterface {
                override fun onDestroyPage(isNext: Boolean, position: Int, v: View?) {
                    // Leaving a page only pauses the player, so the same view can serve the next
                    // page.
                    if (mVideoPlayer.isPlaying) mVideoPlayer.pause()
                }

                override fun onReloadPage(position: Int, isBottom: Boolean, v: View?) {
                    // Position -1000 is treated as the first page.
                    if (position == -1000) {
                        onSelect(0, v, isBottom)
                    } else if (position != currentPositon || isDataSizeChanged) {
                        onSelect(position, v, isBottom)
                    }
                }
            })
        }
    }

    protected var currentPositon = 0

    private var lastSmallVideoCtroller: SmallVideoCtroller? = null

    override fun requestLayoutId() = R.layout.activity_common_refresh_list

    final override fun initView(contentView: View?) {
        smartRefreshHelper = SmartRefreshHelper(
            mCommonVideoAdapter,
            requireView().findViewById<RecyclerView>(R.id.rvVideoList),
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView),
            1,
            20,
            true
        ) { page ->
            getData(page)
        }
        // initAdapter runs before the adapter is set on the list, so its setup is in place for the
        // first bind.
        initAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).apply {
            layoutManager = mLayoutManager
            adapter = mCommonVideoAdapter
            // A non-zero start position is scrolled to with offset 0, so that page sits flush at
            // the top.
            currentPositon = getStartPosition()
            if (currentPositon != 0) {
                scrollToPosition(currentPositon)
                mLayoutManager.scrollToPositionWithOffset(currentPositon, 0)
            }
        }
        // The first ad load starts before the first refresh, giving it a head start. With an empty
        // adKey, no ad is ever loaded.
        if (adKey.isNotEmpty()) adHelper.loadOneDrawVideoAd()
        smartRefreshHelper?.refresh()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val dpw = ScreenUtils.px2dip(context, ScreenUtils.getScreenW(context))
        bannerHelper = BannerHelper(requireActivity(), requireView().findViewById<FrameLayout>(R.id.flAd))
        // The banner is screen-wide in dp with a 6:1 ratio: a 360 dp screen gives a 360 × 60 ad.
        bannerHelper.loadExpressAd("YOUR_BANNER_AD_ID", dpw, dpw / 6)
    }

    abstract fun initAdapter()

    abstract fun getData(page: Int)

    abstract fun getStartPosition(): Int

    /**
     * A page of videos arrived: the ads loaded so far are placed after every [AD_INTERVAL] videos
     * of it (when [needAd]), more are loaded for the next page, then [block] hands the page on.
     */
    @Suppress("UNCHECKED_CAST")
    fun onLiveDataObSuccess(data: List<T>, needAd: Boolean, block: () -> Unit) {
        // The list is changed in place, so the caller's data carries the ads when block runs.
        val list = data as? MutableList<T>
        if (needAd && list != null) {
            var index = AD_INTERVAL
            // With 20 videos and 3 ready ads, ads go in at 5, 11 and 17, each after five videos.
            // index <= size lets an ad close a page of exactly five, while a page of four gets
            // none. Leftover ads wait in the queue for the next page.
            while (index <= list.size && preAdViews.isNotEmpty()) {
                list.add(index, MomentVideoAd(preAdViews.removeFirst()) as T)
                index += AD_INTERVAL + 1
            }
            // When ads are wanted, each page asks for one more, whether or not any were used.
            if (adKey.isNotEmpty()) adHelper.loadOneDrawVideoAd()
        }
        block()
    }

    /** Fetching a page failed; [block] reports it. */
    fun onLiveDataObError(block: () -> Unit) {
        block()
    }

    open fun onSelect(position: Int, v: View?, isBottom: Boolean) {
        LogUtil.d("TAG-->>onSlect pos: $position")
        val data = mCommonVideoAdapter.data
        // An empty list or a position past its end leaves the player as it is.
        if (data.isEmpty() || position >= data.size) return
        // The previous page's controller is detached and its status listener dropped before the
        // new page's controller is looked up, so only one controller is wired to the player.
        lastSmallVideoCtroller?.detach()
        lastSmallVideoCtroller?.let { mVideoPlayer.addPlayStatusListener(it, false) }
        lastSmallVideoCtroller = v?.findViewById(R.id.smallVideoCtroller)
        // Ad pages and pages without a controller pause the player and leave currentPositon on the
        // last video.
        if (lastSmallVideoCtroller != null && data[position] !is MomentVideoAd) {
            currentPositon = position
            mVideoPlayer.addPlayStatusListener(lastSmallVideoCtroller!!, true)
            lastSmallVideoCtroller?.attach(mVideoPlayer)
            mVideoPlayer.setUp(data[position].playUrl, null, false)
            onSelectsStartPlay()
            // The next item is preloaded only when it exists and is a video.
            if (position + 1 < data.size) {
                val next = data[position + 1]
                if (next !is MomentVideoAd) {
                    HttpProxyCacheManager.getHttpProxyCacheManager()
                        .preLoad(activity, next.playUrl.path, 40)
                }
            }
        } else {
            mVideoPlayer.pause()
        }
    }

    /**
     * Subclasses can override this to hold playback back. The video is already set up when it
     * runs.
     */
    open fun onSelectsStartPlay() {
        mVideoPlayer.startPlay()
    }
}
