/*
 * Shows a paged three-column grid of dramas fetched from the DJX SDK, with paging and refresh
 * driven by SmartRefreshHelper. setViewData attaches the adapter, grid and spacing decoration,
 * builds the helper around a page-fetch lambda, then starts the first load. Each SDK response
 * reports back to the helper through onFetchDataFinish or onFetchDataError. Tapping an item plays
 * a sound, requests that drama again by id and starts DramaDetailActivity with the first result.
 */
package com.fenterex.video.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.fenterex.video.adapter.VideoCateAdapter
import com.galmeto.base.BaseFragment
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.logger.LogUtil
import com.galmeto.base.refresh.SmartRefreshHelper
import com.quararen.toast.ToastUtil
import com.quararen.ut.ViewUtil
import kotlinx.android.synthetic.main.fragment_cate.*

/*
分类中的最新
 */
class VideoCategoryNewestFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    var adapter = VideoCateAdapter()
    private lateinit var smartRefreshHelper:SmartRefreshHelper<DJXDrama>

    override fun requestLayoutId(): Int = R.layout.fragment_cate

    override fun initData(argments: Bundle?) {
    }

    override fun initView(rootView: View?) {
    }

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        rcvCate.adapter = adapter
        // Three spans per row. FoucusonItemDecoration computes the column as position % 3, so the
        // two values must change together.
        rcvCate.layoutManager = GridLayoutManager(requireActivity(), 3)
        rcvCate.addItemDecoration(FoucusonItemDecoration())

        // The lambda gets a page number from the helper. Every branch ends by calling
        // onFetchDataFinish or onFetchDataError, so the helper hears back after each page request.
        // The 20 passed here matches the page size requested from the SDK.
        smartRefreshHelper = SmartRefreshHelper(
            this.adapter,
            rcvCate,
            refresh_layout,
            emptyView,
            20,
            3,
            true,
            { pageNo ->
                if (DJXSdk.isStartSuccess()) {

                    DJXSdk.service().requestAllDrama(
                        pageNo,
                        20,
                        false,
                        object : IDJXService.IDJXDramaCallback {
                            override fun onError(code: Int, msg: String?) {
                                LogUtil.e("drama category: request failed, code = $code, msg = $msg")
                                smartRefreshHelper.onFetchDataError()
                            }

                            override fun onSuccess(
                                dataList: MutableList<out DJXDrama>?,
                                info: MutableMap<String, Any>?
                            ) {
                                LogUtil.e("request success, drama size = " + dataList?.size)
                                // dataList may be null and is passed on as it is.
                                smartRefreshHelper.onFetchDataFinish(dataList)
                            }

                        })
                }else{
                    LogUtil.e("sdk还未初始化")
                    smartRefreshHelper.onFetchDataError()
                }
            }
        )

        // The first page loads only after smartRefreshHelper is assigned, because the callbacks
        // above refer to it.
        smartRefreshHelper.refresh()

        adapter.setOnItemChildClickListener { adapter, view, position -> }

        adapter.setOnItemClickListener { adapter, view, position ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)

            // This cast assumes every adapter item is a DJXDrama.
            val djxDrama = adapter.data.get(position) as DJXDrama
            // The list item is not opened directly. The drama is fetched by id, and the detail
            // screen starts only if that request returns at least one drama.
            requestDrama(djxDrama.id) { drama ->
                DramaDetailActivity.startActivity(
                    requireActivity(),
                    drama,
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                )
            }
        }
    }

    override fun onClick(v: View?) {
    }

    fun getData() {
    }

    // Spaces the grid so that outer edges get 10dp and each gap between columns gets 5dp + 5dp =
    // 10dp.
    class FoucusonItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            // Column index from the layout position. For example, position 7 gives 7 % 3 = 1, the
            // middle column.
            val index = params.viewLayoutPosition % 3
            val lMarign = ViewUtil.dip2px(10F)
            val tMargin = ViewUtil.dip2px(8F)
            val bMargin = ViewUtil.dip2px(8F)
            when (index) {
                // Left column: a full margin on the outer left and half on the inner right.
                0 -> {
                    outRect.set(
                        lMarign,
                        tMargin,
                        lMarign / 2,
                        bMargin
                    )
                }
                // Middle column: half margins on both sides.
                1 -> {
                    outRect.set(
                        lMarign / 2,
                        tMargin,
                        lMarign / 2,
                        bMargin
                    )
                }
                else -> {
                    // Index 2, the right column: half on the inner left and a full margin on the
                    // outer right.
                    outRect.set(
                        lMarign / 2,
                        tMargin,
                        lMarign,
                        bMargin
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // On error, a toast is shown and the callback is never invoked. On success, only the first
    // drama in the list is used.
    private fun requestDrama(id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(listOf(id), object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String?) {
                ToastUtil.show("请求失败")
                LogUtil.d("request failed, code = $code, msg = $msg")
            }

            override fun onSuccess(
                dataList: MutableList<out DJXDrama>?,
                info: MutableMap<String, Any>?
            ) {
                if (!dataList.isNullOrEmpty()) {
                    dataList.firstOrNull()?.let {
                        LogUtil.d("request success, $it")
                        it.index = 1
                        callback(it)
                    }
                }
            }

        })
    }

}
