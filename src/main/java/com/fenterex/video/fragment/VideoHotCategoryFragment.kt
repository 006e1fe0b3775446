/*
 * Shows a drama discovery screen: a header holding a five-item recommendation banner and a
 * horizontal watch-history strip, above a three-column grid of recommended dramas loaded page by
 * page. setViewData builds the header, hands the grid adapter and a page-fetch lambda to
 * SmartRefreshHelper, then starts the first refresh. Each page fetch reloads history, and so does
 * onResume. Every tap path (banner, history strip, grid) goes through requestDrama, which fetches
 * the drama again by id, sets its index and only then opens DramaDetailActivity.
 */
package com.fenterex.video.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.galmeto.base.CommonViewModel
import com.fenterex.video.R
import com.fenterex.video.activity.ViewRecordActivity
import com.fenterex.video.adapter.BannerHotAdapter
import com.fenterex.video.adapter.HotHistroyAdapter
import com.fenterex.video.adapter.VideoCateAdapter
import com.galmeto.base.BaseFragment
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.logger.LogUtil
import com.galmeto.base.refresh.SmartRefreshHelper
import com.quararen.toast.ToastUtil
import com.quararen.ut.ViewUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_cate.*

class VideoHotCategoryFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {

    // Assigned in setViewData before refresh() runs; the page lambda and its callbacks call back
    // into it, so that order must be kept.
    lateinit var smartRefreshHelper: SmartRefreshHelper<DJXDrama>
    var adapter: VideoCateAdapter = VideoCateAdapter()
    // Feeds the horizontal history list in the header; getHistory replaces its data whenever
    // history loads with entries.
    var adapterHistroy: HotHistroyAdapter = HotHistroyAdapter()
    // Scoped to this fragment through ViewModelProvider(this) and created on first access.
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_cate
    }

    override fun initView(rootView: View?) {


    }

    override fun initData(argments: Bundle?) {


    }

    override fun observeLiveData() {
    }


    override fun onClick(v: View?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Inflated with no parent because it is added to the grid adapter as a header rather than
        // placed directly in the layout.
        val head = LayoutInflater.from(requireActivity()).inflate(R.layout.head_hot, null)
        val banner = head.findViewById<Banner<DJXDrama,BannerHotAdapter>>(R.id.banner)
        val recyclerView = head.findViewById<RecyclerView>(R.id.rcyHistory)
        val ll = head.findViewById<LinearLayout>(R.id.llHs)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapterHistroy
        // History items reopen with their own stored index, while banner and grid taps pass 1.
        adapterHistroy.setOnItemClickListener { adapter, view, position ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            val drama: DJXDrama = adapterHistroy.getData()[position]
            requestDrama(drama.index, drama.id) {
                DramaDetailActivity.startActivity(
                    requireActivity(),
                    it,
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                )
            }
        }
        // The history row header opens ViewRecordActivity.
        ll.setOnClickListener {
            startActivity(Intent(requireActivity(),ViewRecordActivity::class.java))
        }
        // The banner advances every 5000 ms.
        banner.setLoopTime(5000)
        // Asks for page 1 with 5 recommended dramas for the banner; this request is separate from
        // the grid pages.
        DJXSdk.service().requestAllDramaByRecommend(
            1,
            5,
            object : IDJXService.IDJXDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    LogUtil.e("request failed, code = $code, msg = $msg")
                }

                override fun onSuccess(
                    dataList: MutableList<out DJXDrama>?,
                    info: MutableMap<String, Any>?
                ) {
                    // The SDK answers asynchronously; if the fragment is no longer added by then,
                    // requireActivity would throw, so the result is dropped.
                    if (!isAdded) return
                    banner.setAdapter(BannerHotAdapter(dataList))
                        .addBannerLifecycleObserver(requireActivity())
                        .setIndicator(CircleIndicator(requireActivity()))
                        .setOnBannerListener(object : OnBannerListener<DJXDrama> {
                            override fun OnBannerClick(data: DJXDrama?, position: Int) {
                                requestDrama(1,data!!.id
                                ) {
                                    MediaManager.playSound(MediaResConfig.TAP_BUTTON)
                                    DramaDetailActivity.startActivity(
                                        requireActivity(),
                                        it,
                                        DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                                    )
                                }                            }
                        })
                    LogUtil.e("request success, drama size = " + dataList?.size)
                }
            }
        )


        adapter.setHeaderViewAsFlow(false)

        // 添加头部视图
        adapter.addHeaderView(head)


        rcvCate.adapter = adapter
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        // Adapter position 0 is the header, so it fills all 3 spans; each drama takes 1 span,
        // which gives three per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 3 else 1 // 위치 0에 있는 항목은 3개의 열을 차지, 다른 항목은 1개의 열을 차지
            }
        }

        rcvCate.layoutManager = layoutManager
        rcvCate.addItemDecoration(FoucusonItemDecoration())
        // The helper drives paging: for each page number it calls this lambda, which reports back
        // through onFetchDataFinish or onFetchDataError.
        smartRefreshHelper = SmartRefreshHelper<DJXDrama>(
            this.adapter,
            rcvCate,
            refresh_layout,
            emptyView,
            20,
            3,
            true
        ) { page ->
            DJXSdk.
                service().requestAllDramaByRecommend(
                    page,
                    20,
                    object : IDJXService.IDJXDramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            smartRefreshHelper.onFetchDataError()
                            LogUtil.e("request failed, code = $code, msg = $msg")
                        }

                        override fun onSuccess(
                            dataList: MutableList<out DJXDrama>?,
                            info: MutableMap<String, Any>?
                        ) {
                            LogUtil.e("request success, drama size = " + dataList?.size)
                            smartRefreshHelper.onFetchDataFinish(dataList)
                        }
                    }
                )
            // History reloads alongside every page fetch, so pull-to-refresh also updates the
            // header strip.
            getHistory()

        }

        // Starts the first load; the grid stays empty until this call.
        smartRefreshHelper.refresh()

        this.adapter.setOnItemChildClickListener { adapter, view, position ->

        }
        // Grid taps play the tap sound, then open the drama with index 1 once requestDrama returns
        // it.
        this.adapter.setOnItemClickListener { adapter, view, position ->
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            val drama: DJXDrama = adapter.getData()[position] as DJXDrama
            requestDrama(1, drama.id) {
                DramaDetailActivity.startActivity(
                    requireActivity(),
                    it,
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                )
            }

        }

    }

    class FoucusonItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // viewLayoutPosition counts the header as position 0, so grid items start at 1.
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val spaceHorizontal = ViewUtil.dip2px(10f).toInt()
            if (position == 0) { // 첫 번째 항목은 수평으로 10dp의 공간을 할당합니다.
                outRect.set(spaceHorizontal, 0, spaceHorizontal, 0)
            } else {
                // Subtracting 1 removes the header so columns line up: position 1 gives col 0,
                // position 3 gives col 2, position 4 gives col 0 again. With 10dp spacing, the
                // outer columns get 10dp at the screen edge and 5dp toward their neighbour, and
                // the middle column gets 5dp on each side, so two adjacent items sum to a 10dp
                // gap.
                val col = (position - 1) % 3
                val spaceHorizontal2 = ViewUtil.dip2px(8f).toInt()
                val spaceVertical = ViewUtil.dip2px(8f).toInt()
                when (col) {
                    0 -> outRect.set(spaceHorizontal, spaceVertical,    spaceHorizontal / 2,spaceHorizontal2)
                    1 -> outRect.set(spaceHorizontal / 2, spaceVertical, spaceHorizontal / 2, spaceHorizontal2)
                    else -> outRect.set(spaceHorizontal / 2, spaceVertical, spaceHorizontal, spaceHorizontal2)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads history each time the fragment comes back to the foreground, for example after
        // returning from a detail screen.
        getHistory()
    }
    private fun getHistory() {
        // SDK calls are skipped until its startup has succeeded; in that case only a log line is
        // written.
        if (DJXSdk.isStartSuccess()) {
            // Requests the first page of history, at most 10 entries.
            DJXSdk.service().getDramaHistory(
                1, 10,
                object : IDJXService.IDJXDramaCallback {
                    override fun onError(code: Int, msg: String?) {
                        LogUtil.e("clearDramaHistory error code = " + code + ", msg = " + msg)
                    }

                    override fun onSuccess(
                        dataList: MutableList<out DJXDrama>?,
                        info: MutableMap<String, Any>?
                    ) {
                        LogUtil.e("getDramaHistory success, dramaList = " + dataList)
                        // The views are shown only for a non-empty list, and only while the header
                        // is part of the fragment's view hierarchy. An empty result leaves the
                        // views and the old adapter data unchanged.
                        if (!dataList.isNullOrEmpty()&&view?.findViewById<RecyclerView>(R.id.rcyHistory) !== null) {
                            requireView().findViewById<RecyclerView>(R.id.rcyHistory).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llHs).visibility = View.VISIBLE
                            adapterHistroy.setNewData(dataList as MutableList<DJXDrama>?)

                        }


                    }
                }
            )
        } else {
            LogUtil.e("sdk还未初始化")
        }
    }
    // Fetches a single drama by id and passes the first result, with index overwritten, to
    // callback. An error shows a toast and a log line. A null or empty result calls nothing, so
    // the tap then has no visible effect.
    private fun requestDrama(index:Int,dramaId: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service()
            .requestDrama(listOf(dramaId), object : IDJXService.IDJXDramaCallback {
                override fun onError(code: Int, msg: String) {
                    ToastUtil.show("请求失败")
                    LogUtil.d("request failed, code = ${code}, msg = $msg")
                }

                override fun onSuccess(dataList: List<DJXDrama>?, info: Map<String, Any>) {
                    var dataList: List<DJXDrama>? = dataList
                    if (dataList.isNullOrEmpty()) {
                        dataList = null
                    }

                    dataList?.firstOrNull()?.let {
                        LogUtil.d("request success, $it")
                        // The index is set on the freshly returned object before it is handed on:
                        // a history item stored with index 4 opens with 4, and a grid item opens
                        // with 1.
                        it.index=index
                        callback(it)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getData() {

    }
}
