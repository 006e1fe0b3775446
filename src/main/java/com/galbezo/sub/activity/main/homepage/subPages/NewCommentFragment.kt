/*
 * Shows comment notifications in a RecyclerView and opens the related moment when a row is tapped.
 * setViewData wires the adapter, the empty view and a SmartRefreshHelper whose load callback asks
 * the shared CommonViewModel for comments at the offset it is given. The results come back through
 * commentListLiveData into observeLiveData, which passes them to the same helper. onResume
 * refreshes the list each time the fragment resumes, so the helper must already exist by then.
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
import com.galbezo.sub.activity.main.homepage.subPages.adapter.CommentAdapter
import kotlinx.android.synthetic.main.fragment_new.*

class NewCommentFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    override fun initData(argments: Bundle?) {

    }

    var adapter = CommentAdapter()

    override fun initView(rootView: View) {

    }

    override fun observeLiveData() {
        // A null emission counts as a failed request and goes to the helper's error path; any
        // non-null list is handed over as the fetched result.
        viewModel.commentListLiveData.observe(this, Observer {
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
        // This assignment is what makes the lateinit field usable; the LiveData callback and
        // onResume both read it, so reaching either before this runs throws
        // UninitializedPropertyAccessException.
        smartRefreshHelper = SmartRefreshHelper<ToDoBean>(
            adapter,
            rcvRecommend,
            refresh_layout,
            emptyView,
            100,
            3,
            false
        ) { offset: Int ->
            viewModel.getCommentUser(offset)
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
