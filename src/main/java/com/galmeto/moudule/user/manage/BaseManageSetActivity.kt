/*
 * Shows ManagerModel records in a RecyclerView with pull-to-refresh and leaves subclasses to
 * decide which records to load, search and delete. setViewData builds the adapter and calls
 * init(). It then attaches the adapter, calls getData() and finally creates the
 * SmartRefreshHelper, whose callback calls getData() again. observeLiveData listens to four
 * view-model LiveData streams: full lists and search results replace mDatas, while deletions and
 * additions change the adapter's data.
 */
package com.galmeto.moudule.user.manage

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ManagerModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerSettingListAdapter
import kotlinx.android.synthetic.main.activity_setting_manage.*

abstract class BaseManageSetActivity<T : ManageSetViewModel> : BaseActivity<T>() {
    // Backing list handed to the adapter; the child-click listener looks up records in it by
    // adapter position, so it has to match what is on screen.
    private val mDatas = mutableListOf<ManagerModel>()
    lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>

    override fun observeLiveData() {
        // A null list skips the whole block, so the adapter and refresh helper only change when
        // real data arrives.
        viewModel.manageLiveData.observe(this, Observer { list ->
            list?.run {
                mDatas.clear()
                mDatas.addAll(list)
                adapter.setNewData(mDatas)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(mDatas)
            }
        })
        // Search results replace the whole list in the same way as a full load, so the earlier
        // entries are gone until the next getData().
        viewModel.searchLModeliveData.observe(this, Observer {list->
            list?.run {
                mDatas.clear()
                mDatas.addAll(list)
                adapter.setNewData(mDatas)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(mDatas)
                // Only an empty, non-null result reaches this point, since a null list never
                // enters run; the toast says the search found nothing.
                if(list.isNullOrEmpty()){ToastUtil.show(this@BaseManageSetActivity,"搜索无结果")}
            }
        })
        viewModel.delModelLiveData.observe(this, Observer {model->
            adapter.data.remove(model)
            adapter.notifyDataSetChanged()
        })
        viewModel.addModelLiveData.observe(this, Observer {model->
            adapter.addData(model!!)
            adapter.notifyDataSetChanged()
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_manage
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        adapter = ManagerSettingListAdapter()
        // A child-view click in a row turns its position into the matching mDatas record and hands
        // it to the subclass's onDeleteItem.
        adapter.setOnItemChildClickListener { _, _, position ->
            onDeleteItem(mDatas[position])
        }
        // init() runs before getData(), so a subclass can set up its views and listeners before
        // the first request.
        init()
        recycler_view.layoutManager = LinearLayoutManager(this@BaseManageSetActivity)
        recycler_view.adapter = adapter
        getData()
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            recycler_view,
            refresh_layout,
            emptyView,
            0,
            0,
            false
        ) {
            getData()
        }
    }

    abstract fun init()

    abstract fun getData()

    abstract fun onDeleteItem(model: ManagerModel)
}
