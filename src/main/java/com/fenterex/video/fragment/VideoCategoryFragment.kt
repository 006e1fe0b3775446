/*
 * Shows one drama category from the DJX SDK as a paged three-column grid and opens a drama's
 * detail screen on tap. setViewData wires the RecyclerView, then builds a SmartRefreshHelper whose
 * fetch lambda asks the SDK for 20 dramas of this fragment's type and reports back through
 * onFetchDataFinish or onFetchDataError. Tapping an item plays a sound, fetches that drama again
 * by id through requestDrama and passes the result to DramaDetailActivity.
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
import com.galmeto.base.widget.CommonEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Objects

/**
 * type is kept in the arguments, so a fragment that the system recreates shows the same category.
 */
class VideoCategoryFragment():BaseFragment<CommonViewModel>(),View.OnClickListener {
    constructor(type:String):this() { arguments = Bundle().apply { putString("type", type) } }
    /**
     * Read on each access; requireArguments throws when no arguments were set, and the !! throws
     * when the "type" key is absent.
     */
    val type:String get() = requireArguments().getString("type")!!

    val viewModel by lazy { ViewModelProvider(this)[CommonViewModel::class.java] }
    lateinit var smartRefreshHelper: SmartRefreshHelper<DJXDrama>
    var adapter=VideoCateAdapter()

    override fun requestLayoutId() = R.layout.fragment_cate
    override fun initData(argments: Bundle?) {
    }

    override fun observeLiveData() {

    }

    override fun initView(rootView: View?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rcvCate).adapter=adapter
        requireView().findViewById<RecyclerView>(R.id.rcvCate).layoutManager= GridLayoutManager(requireActivity(),3)
        requireView().findViewById<RecyclerView>(R.id.rcvCate).addItemDecoration(FoucusonItemDecoration())

        // The trailing lambda is the helper's fetch step. Its argument goes unchanged into
        // requestDramaByCategory together with a fixed count of 20, and each branch (SDK error,
        // SDK success, SDK not started) reports back to the helper.
        this.smartRefreshHelper= SmartRefreshHelper<DJXDrama>(adapter,
            requireView().findViewById<RecyclerView>(R.id.rcvCate),
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView),
            20,
            3, true) {
            // If the SDK has not started, the helper is told the fetch failed.
            if (DJXSdk.isStartSuccess()) {
                DJXSdk.service().requestDramaByCategory(type,
                    it,20, object : IDJXService.IDJXDramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            LogUtil.e("drama category: request failed, code = $code, msg = $msg")
                            smartRefreshHelper.onFetchDataError()
                        }

                        override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                            LogUtil.e("request success, drama size = ${dataList?.size}")
                            smartRefreshHelper.onFetchDataFinish(dataList)
                        }

                    })
            } else {
                LogUtil.e("sdk还未初始化")
                smartRefreshHelper.onFetchDataError()
            }
        }
        // Starts the first load; it must come after the assignment above because the fetch lambda
        // reads smartRefreshHelper.
        smartRefreshHelper.refresh()

        adapter.setOnItemChildClickListener { adapter, view, position ->

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            // adapter here is the listener's parameter, so data comes from the adapter that fired;
            // requireNonNull throws on a null slot, and the cast assumes a DJXDrama.
            val drama = Objects.requireNonNull(adapter.data[position]) as DJXDrama
            requestDrama(drama.id){
                DramaDetailActivity.startActivity(requireActivity(), it, enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
            }
        }
    }


    /**
     * Fetches one drama by id and passes the first returned item to callback with index set to 1.
     * An error shows a toast and logs, and a null or empty list skips callback.
     */
    private fun requestDrama(id: Long, callback: (drama: DJXDrama) -> Unit) {
        DJXSdk.service().requestDrama(listOf(id), object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String?) {
                ToastUtil.show("请求失败")
                LogUtil.d("request failed, code = $code, msg = $msg")
            }

            override fun onSuccess(dataList: MutableList<DJXDrama>?, info: MutableMap<String, Any>?) {
                dataList?.takeIf { it.isNotEmpty() }?.first()?.let {
                    LogUtil.d("request success, $it")
                    it.index = 1
                    callback.invoke(it)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun getData(){

    }

    // Spacing for a three-column grid: wider outer edges, halved inner gaps
    class FoucusonItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val params = view.layoutParams as RecyclerView.LayoutParams
            var position = params.viewLayoutPosition
            // Hard-coded to 3 to match the GridLayoutManager span set in setViewData.
            val num = 3
            position %= num
            val leftRight = ViewUtil.dip2px(10f)
            val top = ViewUtil.dip2px(8f)
            val bottom = ViewUtil.dip2px(8f)
            // Only the column (position mod 3) matters. With leftRight = 10dp, the left column
            // gets 10dp left and 5dp right, the middle column gets 5dp on each side, and the right
            // column gets 5dp left and 10dp right, so neighbouring cells are 10dp apart. Every
            // cell gets 8dp above and below.
            when (position) {
                0 -> outRect.set(leftRight, top, leftRight / 2, bottom)
                1 -> outRect.set(leftRight / 2, top, leftRight / 2, bottom)
                else -> outRect.set(leftRight / 2, top, leftRight, bottom)
            }
        }
    }

    override fun onClick(v: View?) {
    }


}
