/*
 * Lists the user's favorited dramas from the drama SDK in a paged, pull-to-refresh list and opens
 * a drama's detail screen when a row is tapped. A SmartRefreshHelper owns the adapter, list,
 * refresh layout and empty view; for each page it asks for, the activity calls the SDK's favorites
 * query and reports the outcome back to the helper. Because the helper field is lateinit and the
 * fetch callbacks use it, it has to be assigned before refresh() runs. Tapping a row fetches that
 * drama again by id before launching the detail activity.
 */
package com.fenterex.video.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenterex.video.R
import com.fenterex.video.adapter.VideoFavoriteAdapter
import com.galmeto.base.BaseActivity
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.quararen.logger.LogUtil
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.StatusBarUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FavoriteActivity : BaseActivity<com.galmeto.base.CommonViewModel>(), View.OnClickListener {

    override fun requestLayoutId(): Int = R.layout.activity_favorite_view

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sets the fullscreen and stable layout flags and a transparent status bar so the content
     * draws behind the status bar.
     */
    override fun initView(contentView: View) {
        val window = window
        val mDecorView = window.decorView
        mDecorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtil.transparentStatusBar(this)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的收藏")
        findViewById<RecyclerView>(R.id.rvVideoList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvVideoList).layoutManager = LinearLayoutManager(this)
        // 3 is the preload count; pages start at 1, so the first request asks for page 1. When
        // the SDK has not started, the helper is told the fetch failed.
        smartRefreshHelper = SmartRefreshHelper<DJXDrama>(
            adapter,
            findViewById<RecyclerView>(R.id.rvVideoList),
            findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            findViewById<CommonEmptyView>(R.id.emptyView),
            20,
            3,
            true,
            { page ->
                if (DJXSdk.isStartSuccess()) {
                    // The page size of 20 here is the same number handed to the helper above; if
                    // one is changed, the other should be changed too.
                    DJXSdk.service().getFavorList(page, 20, object : IDJXService.IDJXDramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            LogUtil.e("clearDramaHistory error code = $code, msg = $msg")
                            // Errors go back to the helper instead of being shown, so the helper
                            // decides how the list and empty view react.
                            smartRefreshHelper.onFetchDataError()
                        }
                        override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                            LogUtil.e("getDramaHistory success, dramaList = $dataList")
                            // The list may be null; it is passed on as received, and the helper
                            // handles null or short pages.
                            smartRefreshHelper.onFetchDataFinish(dataList)
                        }
                    })
                }else{
                    LogUtil.e("sdk还未初始化")
                    smartRefreshHelper.onFetchDataError()
                }
            }
        )

        // Starts the first load. This is only safe here, after the helper is assigned, because the
        // fetch lambda reads smartRefreshHelper.
        smartRefreshHelper.refresh()
        adapter.setOnItemChildClickListener { adapter, view, position ->
        }
        // The tapped favorite is not opened directly. Its id is requested again, and the row's
        // index is passed along so it can be written onto the freshly fetched drama.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as DJXDrama
            requestDrama(
                data.index,
                data.id
            ){
                DramaDetailActivity.startActivity(this,it,DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
            }
        }
    }

    /**
     * Requests the single drama with id dramaId. On failure it shows a toast and never calls
     * callback. On a null or empty result it does nothing. Otherwise it overwrites the first
     * returned drama's index with the given index, then calls callback with it. For example, a row
     * with index 5 opens a drama whose index is also 5, whatever the SDK returned.
     */
    private fun requestDrama(
        index: Int,
        dramaId: Long,
        callback: (DJXDrama) -> Unit
    ) {
        val dramaIds = listOf(dramaId)
        DJXSdk.service().requestDrama(dramaIds, object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String?) {
                ToastUtil.show("请求失败")
                LogUtil.d("request failed, code = $code, msg = $msg")
            }

            override fun onSuccess(dataList: List<DJXDrama>?, info: MutableMap<String, Any>?) {
                dataList?.takeIf { it.isNotEmpty() }?.apply {
                    first()?.apply {
                        LogUtil.d("request success, $this")
                        this.index = index
                        callback.invoke(this)
                    }
                }
            }
        })
    }

    /** 适配器 */
    var adapter = VideoFavoriteAdapter()
    /** 刷新辅助 */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<DJXDrama>

    override fun observeLiveData() {

    }

    override fun onClick(v: View?) {

    }
}
