/*
 * Lets the user search short dramas through the DJXSdk service, page through the results in a
 * list, open a drama's detail screen and toggle its favorite state. A search starts with page 1
 * from the keyboard search key or the search button. The SmartRefreshHelper asks for later pages
 * through the same search method, and each page of results goes back to the helper, which fills
 * the adapter or shows the empty view. Tapping a row fetches the full drama record by id before
 * DramaDetailActivity starts. Tapping the mark icon calls favorDrama and updates that row in
 * place.
 */
package com.fenterex.video.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.fenterex.video.R
import com.fenterex.video.adapter.VideoSearchAdapter
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.StatusBarUtil
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.logger.LogUtil
import com.galmeto.base.refresh.SmartRefreshHelper
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.CommonEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SearchVideoActivity : BaseActivity<com.galmeto.base.CommonViewModel>() , View.OnClickListener{

    override fun requestLayoutId(): Int = R.layout.activity_search_video

    /**
     * Lets the layout draw under a transparent status bar, so the page content starts at the very
     * top of the screen.
     */
    override fun initView(contentView: View?) {
        val decorView: View = getWindow().getDecorView()
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) //设置页面全屏显示

        getWindow().setStatusBarColor(Color.TRANSPARENT)
        StatusBarUtil.transparentStatusBar(this)
    }

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Focuses the keyword field on entry so the user can type straight away.
        findViewById<EditText>(R.id.etTitle).setFocusable(true)
        findViewById<EditText>(R.id.etTitle).requestFocus()

        findViewById<EditText>(R.id.etTitle).setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是“搜索”键
                search(1)
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return@setOnEditorActionListener true
            }
            false
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.rvVideoList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvVideoList).layoutManager = LinearLayoutManager(this)

        findViewById<CommonEmptyView>(R.id.emptyView).setEmptyTips("没有搜到你要的短剧")

        // Pull-to-refresh is off, so a new search starts only from the search key or the search
        // button.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)

        // The 20 matches the page size passed to searchDrama, so one fetched page lines up with
        // one helper page. The lateinit helper must be built here before any search runs, because
        // search reports its results to it.
        smartRefreshHelper = SmartRefreshHelper<DJXDrama>(
            adapter,
            findViewById<RecyclerView>(R.id.rvVideoList),
            findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            findViewById<CommonEmptyView>(R.id.emptyView),
            20,
            3,
            true
        ) {
            //分页加载，触发加载的回调，参数为页码
            search(it)
        }

        //item点击
        adapter.setOnItemClickListener { adapter, _, position ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            // The row holds the search result. requestDrama loads the full record by id and copies
            // this row's index onto it before the detail screen opens.
            val drama = adapter.data.get(position) as DJXDrama
            requestDrama(drama.index, drama.id){
                DramaDetailActivity.startActivity(this,it,DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
            }
        }
        //子控件点击
        // 收藏
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivMark) {
                MediaManager.playSound(MediaResConfig.TAP_BUTTON)

                val drama = adapter.data.get(position) as DJXDrama
                // Sends the opposite of the current state: a drama with isFavor false is sent
                // true, which adds it to favorites.
                DJXSdk.service().favorDrama(
                    drama.id,
                    !drama.isFavor,
                    object : IDJXService.IDJXCallback<Any> {
                        override fun onSuccess(data: Any?, others: DJXOthers?) {
                            // isFavor still holds the old state here. True means the drama was
                            // just removed from favorites, and false means it was just added.
                            if (drama.isFavor) {
                                ToastUtil.show(this@SearchVideoActivity,"取消收藏")
                            } else {
                                ToastUtil.show(this@SearchVideoActivity,"收藏了 " + drama.title)
                            }

                            // 本地更新，避免刷新
                            drama.isFavor = !drama.isFavor
                            // Redraws only this row so the mark icon shows the flipped state
                            // without a new search.
                            adapter.notifyItemChanged(position)
                        }

                        override fun onError(code: Int, msg: String?) {
                            // On failure the local isFavor is left unchanged, so the icon keeps
                            // showing the old state.
                            ToastUtil.show(this@SearchVideoActivity, "操作失败 " + msg)
                        }
                    })
            }
        }

        // 搜索
        findViewById<TextView>(R.id.tvSearch).setOnClickListener { search(1) }
    }

    /**
     * pageIndex is 1 for a new search and the helper's page number when it loads more. The
     * keyboard is closed first in both cases.
     */
    private fun search(pageIndex: Int){
        MediaManager.playSound(MediaResConfig.TAP_BUTTON)
        Utility.closeKeybord(findViewById<EditText>(R.id.etTitle),this)
        // No request is made until the SDK has started; otherwise only a toast is shown.
        if (DJXSdk.isStartSuccess()) {
            var keyword = findViewById<EditText>(R.id.etTitle).text.toString()
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.show("请输入短剧名称")
            } else {
                // Trimming drops leading and trailing spaces, so "  abc " is searched as "abc".
                keyword = keyword.trim()
            }
            DJXSdk.service().searchDrama(keyword, true, pageIndex, 20, object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                    LogUtil.e("request success, drama size = " + dataList?.size)
                    // A null or empty page only adds a toast here; it is still passed to
                    // onFetchDataFinish like a full page.
                    if (dataList == null || dataList.isEmpty()) {
                        ToastUtil.show("没有搜到你要的短剧")
                    }
                    smartRefreshHelper.onFetchDataFinish(dataList)
                }

                override fun onError(code: Int, msg: String?) {
                    LogUtil.e("drama search: request failed, code = $code, msg = $msg")
                    // Reports the failure to the helper in place of a page of results.
                    smartRefreshHelper.onFetchDataError()
                }
            })
        } else {
            ToastUtil.show("未初始化")
        }
    }


    /**
     * Shared by the RecyclerView, the refresh helper and both click listeners. It is created with
     * the activity, so it exists before setViewData wires it up.
     */
    var adapter = VideoSearchAdapter()
    private lateinit var smartRefreshHelper: SmartRefreshHelper<DJXDrama>

    /**
     * Looks up one drama by id and passes the first result to callback, with index set to the
     * given value so the detail screen gets the search row's position. If the list is null or
     * empty, callback is not called. On error, only a toast and a log line follow.
     */
    private fun requestDrama(index : Int, dramaId: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(listOf(dramaId),
            object : IDJXService.IDJXDramaCallback {

                override fun onSuccess(
                    dataList: MutableList<DJXDrama>?,
                    info: MutableMap<String, Any>?
                ) {
                    if (dataList != null && dataList.isNotEmpty()) {
                        dataList.first()?.apply {
                            LogUtil.d("request success, $this")
                            this.index = index

                            callback(this)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.show("请求失败")
                    LogUtil.d("request failed, code = $code, msg = $msg")
                }
            })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
    }
}
