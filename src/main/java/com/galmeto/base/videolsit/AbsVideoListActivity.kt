/*
 * Base activity for a vertically paged video list that plays every item through one shared
 * LifecycleVideoView. initView adds an optional cover view, lets the subclass build its adapter,
 * wires the RecyclerView to a PagerLayoutManager and scrolls to the subclass's start position.
 * When the layout manager reports a page through onReload, onSelect moves the player from the
 * previous page's SmallVideoCtroller to the new one and plays that item's URL. Subclasses supply
 * the adapter and the start position, and may add a cover layout and extra views.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.basebean.bean.PlayAble
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity

abstract class AbsVideoListActivity<T : PlayAble> : SimpleBaseActivity() {
    /**
     * Inflated with flCoverContent as parent only for layout params, not attached to it. Being
     * lazy, it is first created when mLayoutManager's initializer touches it, and the activity
     * lifecycle is then observed by the player.
     */
    protected val mVideoPlayer by lazy {
        val player =
            layoutInflater.inflate(R.layout.video_view, findViewById(R.id.flCoverContent), false) as LifecycleVideoView
        lifecycle.addObserver(player)
        player

    }

    override fun requestLayoutId() = R.layout.activity_common_list

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    /**
     * Final so the order stays fixed: cover, then initAdapter, then initRecyView, which hands
     * mCommonVideoAdapter to the RecyclerView, then the subclass views.
     */
    final override fun initView(contentView: View?) {
        super.initView(contentView)
        // Only a non-null cover is added, and only then is flCoverContent made visible; by default
        // getCoverLayout returns null.
        getCoverLayout(findViewById(R.id.flCoverContent))?.let {
           findViewById<FrameLayout>(R.id.flCoverContent).addView(
                it
            )
            findViewById<FrameLayout>(R.id.flCoverContent)
                .setVisibility(View.VISIBLE)
        }
        initAdapter()
        initRecyView()
        initOtherView()
    }

    open fun onSelect(position: Int, v: View?) {
        currentPositon = position
        // The old controller is detached and passed to addPlayStatusListener with false before the
        // new page's controller is looked up and passed with true.
        lastVideoCtroller?.detach()

        lastVideoCtroller?.let { mVideoPlayer.addPlayStatusListener(it, false) }
        lastVideoCtroller = v?.findViewById(R.id.smallVideoCtroller)
        // If the page view has no smallVideoCtroller, lastVideoCtroller becomes null and nothing
        // is played for that page.
        if (lastVideoCtroller != null) {
            lastVideoCtroller?.let { mVideoPlayer.addPlayStatusListener(it, true) }
            lastVideoCtroller?.attach(mVideoPlayer)
            mCommonVideoAdapter.data[position].getVideoCover()
            // position indexes the adapter's data directly, so it must be within its size.
            val playUrl = mCommonVideoAdapter.data[position].getPlayUrl()
            mVideoPlayer.setUp(playUrl,null,false)
            mVideoPlayer.startPlay()
        }

    }

    protected val mLayoutManager by lazy {
        PagerLayoutManager(this, OrientationHelper.VERTICAL).apply {
            // the shared player view is moved into the page that becomes current
            setViewGroup(mVideoPlayer, object : PagerLayoutManager.IreloadInterface {
                override fun onReload(position: Int, view: View?) {
                    onSelect(position, view)
                }
            })
        }
    }

    var currentPositon = 0;
    abstract fun getStartPosition(): Int
    abstract fun initAdapter()

    open fun initOtherView() {}

    private fun initRecyView() {
        findViewById<RecyclerView>(R.id.rvVideoList).layoutManager =
            mLayoutManager
        findViewById<RecyclerView>(R.id.rvVideoList).animation = null
        findViewById<RecyclerView>(R.id.rvVideoList).adapter = mCommonVideoAdapter
        findViewById<RecyclerView>(R.id.rvVideoList).scrollToPosition(
            getStartPosition()
        )
        // Aligns the start item at offset 0 after the RecyclerView scroll, so it fills the page.
        mLayoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
        currentPositon = getStartPosition()


    }

    open fun getCoverLayout(parent: ViewGroup?):View? {
        return null
    }

    abstract val mCommonVideoAdapter:CommonVideoAdapter<T>


    override fun isToolBarEnable():Boolean {
        return false;
    }

    /**
     * The controller currently attached to the player; null before the first selection.
     */
    private var lastVideoCtroller: SmallVideoCtroller? = null


}
