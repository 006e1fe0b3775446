/*
 * Lists report-processing notices in a paged, pull-to-refresh list with a fixed header row.
 * initView builds a SmartRefreshHelper that calls the view model for each page, then starts the
 * first refresh. The observer on reportProLiveData passes each result back to that helper and
 * treats null as a failed fetch.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.ReportProcessBean
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.adapter.ReportProAdapter
import com.galbezo.sub.R
import kotlinx.android.synthetic.main.activity_report_list.*

class ReportListActivity: BaseActivity<CommonViewModel>() {

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("实时处理公告")
    }

    override fun observeLiveData() {

        viewModel.reportProLiveData.observe(this, Observer {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(it)
            }
        })
    }

    // Assigned in initView; any use before that throws UninitializedPropertyAccessException.
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ReportProcessBean>

    var adapter = ReportProAdapter()
    override fun initView(contentView: View?) {
        super.initView(contentView)
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            rcvAvatar,
            refresh_layout,
            emptyView,
            100,
            3,
            true,
            fetcherFuc = {page ->
                viewModel.getReportProList(page)
            }
        )
        val headView = LayoutInflater.from(this).inflate(R.layout.report_head_view, null, false)
        // The header is added before the adapter is attached to the RecyclerView. refresh runs
        // last, once the adapter and the layout manager are in place.
        adapter.addHeaderView(headView)
        rcvAvatar.adapter = adapter
        rcvAvatar.layoutManager = LinearLayoutManager(this)
        smartRefreshHelper.refresh()
    }
    override fun requestLayoutId(): Int {
        return R.layout.activity_report_list
    }


}
