/*
 * Shows the user's blacklist in a paged RecyclerView through SmartRefreshHelper, with
 * pull-to-refresh turned off. The helper calls fetcherData with a page number, which asks
 * BlackListViewModel for entries starting at offset mInx. Each result's inx and seq then become
 * the cursor for the next load. Tapping a child view in a row asks the view model to unblock that
 * entry, and a successful unblock removes it from the adapter.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.BlackListModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.BlackListAdapter
import kotlinx.android.synthetic.main.activity_black_list.*

/**
 * 黑名单
 */
class BlackListActivity : BaseActivity<BlackListViewModel>() {

    private lateinit var adapter: BaseQuickAdapter<BlackListModel.ListBean, BaseViewHolder>
    private lateinit var smartRefreshHelper: SmartRefreshHelper<BlackListModel.ListBean>

    // Offset of the next entry to fetch; it is reset to 0 when page 0 is requested.
    private var mInx = 0 //起始位置
    // Starts as the current epoch seconds and is replaced by each result's seq; it is not reset on
    // page 0.
    private var mSeq: Long = System.currentTimeMillis() / 1000 //用于下一次拉去数据

    override fun observeLiveData() {
        viewModel.blackListLiveData.observe(this, Observer {
            // A null result leaves the cursor unchanged but is still passed on to the helper.
            if (it != null) {
                mInx = it.inx
                mSeq = it.seq
            }
            smartRefreshHelper.onFetchDataFinish(it?.list)
            // This is checked after the helper has applied the new data, so it reflects the
            // updated list.
            if (adapter.data.isEmpty()) {
                tvBlackTip.visibility = View.GONE
            } else {
                tvBlackTip.visibility = View.VISIBLE
            }
        })
        viewModel.blackListErrorLiveData.observe(this, Observer {
            smartRefreshHelper.onFetchDataError()
        })
        viewModel.cancelBlackLiveData.observe(this, Observer {
            // Removes the exact item the view model echoed back, then redraws the whole list.
            adapter.data.remove(it)
            adapter.notifyDataSetChanged()
        })

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("黑名单")
        adapter = BlackListAdapter()
        val llm = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = llm

        emptyView.setSupportDark(false)
        // The helper is built before refresh() so that the first load has somewhere to deliver its
        // data.
        smartRefreshHelper = SmartRefreshHelper<BlackListModel.ListBean>(
                adapter, recycler_view, refresh_layout, emptyView, 5, 5,
                true) {
            fetcherData(it)
        }
        smartRefreshHelper.refresh()
        refresh_layout.setEnableRefresh(false)
        // Any child click in a row unblocks that row's entry immediately, without a confirmation
        // step.
        adapter.setOnItemChildClickListener { _, _, position ->
            viewModel.cancelBlack(adapter.data[position])
        }

    }


    // Page 0 restarts from offset 0; later pages continue from the last returned inx.
    private fun fetcherData(page: Int) {
        if (page == 0) {
            mInx = 0
        }
        viewModel.blackList(mInx, mSeq)
    }
}
