/*
 * Shows the same kind of paged coin list as ChargeFragment, with getTaskCoinList called with 0 as
 * its third argument. SmartRefreshHelper pairs each fetch with the result posted to
 * taskCoinListLiveData: null becomes onFetchDataError and any other value becomes
 * onFetchDataFinish. Because the helper is lateinit and assigned only in setViewData, the observer
 * needs that assignment to happen before the first emission.
 */
package com.fenterex.video.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenterex.video.CommonViewModel
import com.fenterex.video.R
import com.fenterex.video.adapter.CoinChargeAdapter
import com.fenterex.video.base.BaseFragment
import com.fenterex.video.bean.TaskCoinListBean
import com.fenterex.video.util.SmartRefreshHelper
import kotlinx.android.synthetic.main.fragment_bill.*

class ConsumeFragment : BaseFragment(), View.OnClickListener {
    private lateinit var smartRefreshHelper: SmartRefreshHelper<TaskCoinListBean>
    override fun requestLayoutId(): Int {
        return R.layout.fragment_bill
    }

    var adapter: CoinChargeAdapter = CoinChargeAdapter()
    val viewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun initData(argments: Bundle?) {

    }

    override fun observeLiveData() {
        // Unlike the other two fragments, this observer does not restyle the empty view's tip text
        // after each result.
        viewModel.taskCoinListLiveData.observe(this) { bean ->
            if (bean == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(bean)
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // No custom background or icon is set on emptyView here, so it keeps whatever the layout
        // and the view supply.
        rcvBill.adapter = adapter
        rcvBill.layoutManager = LinearLayoutManager(activity)
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            rcvBill,
            refresh_layout,
            emptyView,
            30,
            3,
            true
        ) {
            // The 0 selects this list's variant of getTaskCoinList, and the 30 matches the
            // helper's fifth constructor argument.
            viewModel.getTaskCoinList(it, 30, 0)
        }
        smartRefreshHelper.refresh()
        adapter.setOnItemChildClickListener { adapter, view, position ->

        }
        adapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    override fun initView(rootView: View?) {
    }


    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
