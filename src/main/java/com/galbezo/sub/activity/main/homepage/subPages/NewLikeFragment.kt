/*
 * Shows like notifications in a RecyclerView and opens the liked moment when a row is tapped.
 * setViewData connects the adapter, the empty view and a SmartRefreshHelper whose callback
 * requests likes from the shared view model at the given offset. likeListLiveData feeds each
 * result back through observeLiveData into the helper. onResume refreshes on every resume, which
 * relies on setViewData having created the helper first.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.ToDoBean
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.LikeAdapter
import kotlinx.android.synthetic.main.fragment_new.*

class NewLikeFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    override fun initData(argments: Bundle?) {

    }

    var adapter = LikeAdapter()

    override fun initView(rootView: View) {

    }

    override fun observeLiveData() {
        // A null emission counts as a failed fetch and goes to the helper's error path; any
        // non-null list is reported as the loaded page.
        viewModel.likeListLiveData.observe(this, Observer {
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
        // The helper is created here, after the adapter and layout manager are attached to
        // rcvRecommend; only from this point can onResume and the observer use the lateinit field.
        smartRefreshHelper = SmartRefreshHelper<ToDoBean>(
            adapter,
            rcvRecommend,
            refresh_layout,
            emptyView,
            100,
            3,
            false
        ) { offset: Int ->
            viewModel.getLikeList(offset)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ToDoBean
            val moment_id = bean.moment_id
            val card = ARouter.getInstance().build("/main/MomentDetailActivity")
                .withInt("moment_id", Integer.parseInt(moment_id) as Int)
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
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ToDoBean>
    override fun onDestroy() {
        super.onDestroy()
    }
}
