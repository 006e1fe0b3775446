/*
 * Lists recent visitors in a pull-to-refresh list with an empty-state hint, and opens a user's
 * info page when a row is tapped. The helper's fetch lambda ignores the value it is given and
 * always calls getAllVisitor. Results arrive through userListLiveData2, where null is treated as a
 * fetch error.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.UserInfoSubBeanWrap2
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.VisitorAdapter
import kotlinx.android.synthetic.main.activity_visit.*

class VisitActivity : BaseActivity<CommonViewModel>() {
    private lateinit var smartRefreshHelper: SmartRefreshHelper<UserInfoSubBeanWrap2>
    var adapter = VisitorAdapter()

    override fun observeLiveData() {
        viewModel.userListLiveData2.observe(this) {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(it)
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_visit
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("最近访客")
        rcvRecommend.adapter = adapter
        rcvRecommend.layoutManager = LinearLayoutManager(this)
        // Sets the tip text on emptyView, the view handed to the refresh helper below.
        emptyView.setEmptyTips("没有访客\n发个动态试试吧")
        smartRefreshHelper = SmartRefreshHelper(adapter, rcvRecommend, refresh_layout, emptyView,
            10000, 3, false) {
            viewModel.getAllVisitor()
        }
        // Each row's userId is passed as the "account" extra of the user info route, with null as
        // the last openUrl argument.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as UserInfoSubBean
            PRouter.openUrl(this, ARouter.getInstance().build("/main/USERINFOACTIVITY")
                .withString("account", bean.userId),null)
        }
        smartRefreshHelper.refresh()
    }
}
