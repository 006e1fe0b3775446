/*
 * Shows a vertically paged list of playable items that all share one video player view, with a
 * refresh and paging helper and an optional banner and cover view. initView wires the refresh
 * helper around the subclass adapter, then calls initAdapter, initRecyView and initOtherView in
 * that order, and triggers the first refresh. The pager layout manager reports page changes, and
 * onReloadPage calls onSelect. onSelect moves the player from the previous item's
 * SmallVideoCtroller to the new one, sets the URL, starts playback, updates the viewing allowance
 * in VideoLimitHelper and preloads the next item. currentPositon and newestVideoPosition carry
 * state between these callbacks.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.PlayAble
import com.fenrinor.player.cache.HttpProxyCacheManager
import com.fenrinor.player.video.LifecycleVideoView
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.adHelper.BannerHelper
import com.galmeto.base.bean.MomentVideoAd
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.VideoLimitHelper
import com.galmeto.base.widget.CommonEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class AbsVideoListFragment<T : PlayAble> : SimpleBaseFragment() {

    /**
     * Created in initView, so it stays null until then, and outside code must use safe calls.
     */
    var smartRefreshHelper: SmartRefreshHelper<T>? = null

    /**
     * requireView throws if this is first read before the fragment has a view.
     */
    protected val recyContent: FrameLayout by lazy {
        requireView().findViewById(R.id.flRecyContent)
    }
    /**
     * Inflated once, using flCoverContent only for layout params and not attached to it; the
     * layout manager receives it through setViewGroup. On first access it is registered as a
     * lifecycle observer, so the player follows the fragment's lifecycle.
     */
    protected val mVideoPlayer: LifecycleVideoView by lazy {
        val view = layoutInflater.inflate(
            R.layout.video_view,
            requireView().findViewById(R.id.flCoverContent),
            false
        ) as LifecycleVideoView
        lifecycle.addObserver(view)
        view
    }
    /**
     * Leaving a page pauses the shared player. Settling on a page routes to onSelect.
     */
    protected val mLayoutManager: PagerLayoutManager by lazy {
        PagerLayoutManager(context, OrientationHelper.VERTICAL).apply {
            setViewGroup(mVideoPlayer as ViewGroup, object :
                PagerLayoutManager.IreloadInterface {
                override fun onDestroyPage(isNext: Boolean, position: Int, v: View?) {
                    if (mVideoPlayer.isPlaying) mVideoPlayer.pause()
                }

                override fun onReloadPage(position: Int, isBottom: Boolean, v: View?) {

                    // 特殊标记位置，从第一个开始播放
                    if (position == -1000) {
                        // The marker -1000 always selects item 0, whatever currentPositon holds.
                        onSelect(0, v, isBottom)
                    } else {
                        // Re-settling on the already selected page is ignored unless
                        // isDataSizeChanged is set, so a relayout does not restart the video.
                        if (position != currentPositon || isDataSizeChanged) { // 只有在页面切换了之后，才去执行初始化
                            onSelect(position, v, isBottom)
                        }
                    }
                }
            })
        }
    }

    /**
     * Seeded from getStartPosition in initRecyView. onSelect updates it only when the page has a
     * controller and its item is not an ad.
     */
    protected var currentPositon = 0

    override fun requestLayoutId() = R.layout.activity_common_refresh_list

    /**
     * 小视频控制器
     */
    private var lastSmallVideoCtroller: SmallVideoCtroller? = null

    /**
     * 刷新bind手机的提示
     */
    fun refreshClTipBind() {
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        // Only the list scrolls here; the player and currentPositon change only through the layout
        // manager's page callbacks.
        requireView().findViewById<RecyclerView>(R.id.rvVideoList)
            .scrollToPosition(0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Final, so the setup order stays fixed. The refresh helper must exist before the first
     * refresh, and the adapter must be prepared before initRecyView sets it on the list.
     */
    final override fun initView(contentView: View?) {
        refreshClTipBind()
        requireView().findViewById<ConstraintLayout>(R.id.clTipBind).setOnClickListener {
        }
        smartRefreshHelper = SmartRefreshHelper(
            getMCommonVideoAdapter(),
            requireView().findViewById<RecyclerView>(R.id.rvVideoList),
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView),
            1,
            20,
            true
        ) { page ->
            getData(page)
            // This is always true, so doOnGetData cannot tell a first page from a later one
            // through this path.
            doOnGetData(true)
        }
        // 顶部有广告图片的，直接在顶部显示广告图片
        getCoverLayout(requireView().findViewById<FrameLayout>(R.id.flCoverContent))?.let {
            // The cover container is made visible only when a subclass returns a view.
            requireView().findViewById<FrameLayout>(R.id.flCoverContent).addView(it)
            requireView().findViewById<FrameLayout>(R.id.flCoverContent).visibility =
                View.VISIBLE
        }

        initAdapter()
        initRecyView()
        // 初始化其他view
        initOtherView()
        // 默认刷新
        smartRefreshHelper?.refresh()
    }

    /**
     * 初始化adapter
     */
    abstract fun initAdapter()

    /**
     * 获取view顶部的遮盖视图
     */
    open fun getCoverLayout(parent: ViewGroup?): View? = null

    open fun initOtherView() {
    }

    /**
     * The banner width in dp equals the screen width and its height is one sixth of that: a 360dp
     * screen gives a 360×60 ad.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        val screenW = ScreenUtils.getScreenW(context)
        val dpw = ScreenUtils.px2dip(context, screenW)

        // Assigned here; bannerHelper is lateinit, so reading it before setViewData runs throws.
        bannerHelper = BannerHelper(activity, requireView().findViewById(R.id.flAd))

        bannerHelper.loadExpressAd("YOUR_BANNER_AD_ID", dpw, dpw / 6)
    }

    abstract fun getData(page: Int)

    open fun doOnGetData(isRefresh: Boolean) {}

    lateinit var bannerHelper: BannerHelper

    /**
     * 初始化列表
     * 1、初始化布局管理器
     * 2、设置适配器
     * 3、滚动到起始位置
     */
    private fun initRecyView() {
        requireView().findViewById<RecyclerView>(R.id.rvVideoList).apply {
            layoutManager = mLayoutManager
            animation = null

            adapter = getMCommonVideoAdapter()
            // For a nonzero start, the list and the pager are both moved so the first page shown
            // is that item at zero offset.
            currentPositon = getStartPosition()
            if (currentPositon != 0) {
                requireView().findViewById<RecyclerView>(R.id.rvVideoList)
                    .scrollToPosition(getStartPosition())
                mLayoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
            }
        }
    }

    // 如果需要限制
    open var isNeedLimit = true

    /**
     * Called by the pager callbacks with the page's item view. With empty data, or when the view
     * has no SmallVideoCtroller, it returns early and the previous selection stays recorded.
     */
    open fun onSelect(position: Int, v: View?, isBottom: Boolean) {
        LogUtil.d("TAG-->>onSlect pos: $position")
        if (getMCommonVideoAdapter().data.isEmpty()) {
            return
        }
        // The old controller is detached and passed to addPlayStatusListener with false; the new
        // one is passed with true further down.
        lastSmallVideoCtroller?.detach()
        lastSmallVideoCtroller?.let {
            mVideoPlayer.addPlayStatusListener(it, false)
        }

        lastSmallVideoCtroller = v?.findViewById(R.id.smallVideoCtroller)
        LogUtil.d("TAG-L- onselect 1")
        // Ad items get no playback, no limit accounting and no preload.
        if (lastSmallVideoCtroller != null && getMCommonVideoAdapter().data[position] !is MomentVideoAd) {
            if (isNeedLimit) {
                // This is one-based: selecting index 4 reports 5.
                VideoLimitHelper.updateNowVideoPos(position + 1)
                VideoLimitHelper.uploadVideoLooked {
                    if (getMCommonVideoAdapter().data[position] is MomentVideo) {
                        val video = getMCommonVideoAdapter().data[position] as MomentVideo
                    }
                }
            }

            currentPositon = position
            // The value is non-null because of the check above.
            mVideoPlayer.addPlayStatusListener(lastSmallVideoCtroller!!, true)
            lastSmallVideoCtroller?.attach(mVideoPlayer)
            val videoCover = getMCommonVideoAdapter().data[position].videoCover
            val playUrl = getMCommonVideoAdapter().data[position].playUrl
            // The URL must be set before onSelectsStartPlay starts the player.
            mVideoPlayer.setUp(playUrl, null, false)
            LogUtil.d("TAG-L- onselect 2")
            onSelectsStartPlay()
            if (isNeedLimit) {
                val lastCanLookTimes = VideoLimitHelper.getLastCanLookTimes()
                // The allowance drops only the first time a page beyond the furthest one reached
                // is selected, and never below 0. For example, with newest 3, selecting 2 changes
                // nothing, while selecting 4 sets newest to 4 and turns 5 remaining into 4.
                if (position > newestVideoPosition) {
                    newestVideoPosition = position
                    if (lastCanLookTimes > 0) {
                        VideoLimitHelper.updateLastCanLookTimes(lastCanLookTimes - 1)
                    }
                }

                VideoLimitHelper.log("onSelect")
            }
            //更新下一个的信息
            if (position + 1 < getMCommonVideoAdapter().data.size) {
                val nextVideoEntity = getMCommonVideoAdapter().data[position + 1]
                if (nextVideoEntity is MomentVideoAd) {
                    return
                }
                Log.d("HttpProxyCacheManager", "HttpProxyCacheManager ${position}")
                HttpProxyCacheManager.getHttpProxyCacheManager()
                    .preLoad(activity, nextVideoEntity.playUrl.path, 40)
            }
        }
    }


    /**
     * Open so subclasses can replace or defer the start of playback after setUp.
     */
    open fun onSelectsStartPlay() {
        LogUtil.d("TAG-->>play..2")
        mVideoPlayer.startPlay()
    }


    abstract fun getStartPosition(): Int

    /**
     * Starts at -1 so the first selection, even at index 0, counts against the allowance.
     */
    var newestVideoPosition = -1

    /**
     * Called repeatedly, from initView, initRecyView and onSelect. The refresh helper, the list
     * and onSelect each use whatever instance it returns at that moment.
     */
    abstract fun getMCommonVideoAdapter(): CommonVideoAdapter<T>

}
