package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserListSubBean
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.FansAdapter
import kotlinx.android.synthetic.main.fragment_new.*

class NewFansFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    override fun initData(argments: Bundle?) {

    }

    var adapter = FansAdapter()

    override fun initView(rootView: View) {

    }

    override fun observeLiveData() {
        // A null value marks a failed fetch and triggers the helper's error state; a non-null list
        // is passed on as loaded data.
        viewModel.userListLiveData.observe(this, Observer {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(it)
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        rcvRecommend.adapter = adapter
        rcvRecommend.layoutManager = LinearLayoutManager(activity)
        emptyView.setEmptyTips("没有通知\n发个动态试试吧")
        // Unlike the comment and like pages, this callback ignores the offset it receives and
        // requests the whole fan list on every load.
        smartRefreshHelper = SmartRefreshHelper<UserListSubBean>(
            adapter,
            rcvRecommend,
            refresh_layout,
            emptyView,
            10000,
            3,
            false
        ) { offset: Int ->
            viewModel.getAllFansUser()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as UserListSubBean

            val card = ARouter.getInstance()
                .build("/main/USERINFOACTIVITY")
                .withString("account", bean.userId)
            PRouter.openUrl(activity, card, null)
        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_new
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
        smartRefreshHelper.refresh()
    }

    // Assigned only in setViewData; onResume and the LiveData observer both depend on that call
    // having happened first.
    private lateinit var smartRefreshHelper: SmartRefreshHelper<UserListSubBean>

    override fun onDestroy() {
        super.onDestroy()
    }
}
