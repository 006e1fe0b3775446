/*
 * Lists ad groups from the shared CommonViewModel and keeps their apply states in
 * Constant.groupList, stored as JSON under key groupList in SpUtil store "group". initView
 * requests the list, and each reply merges cached states into it, replaces the cache and repaints
 * the adapter. Tapping tvAdd marks that group as applied in the cache. Tapping a row opens its
 * detail screen, and onResume repaints from the cache.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.AdGroupBean
import com.galmeto.base.config.Constant
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.GroupAdapter

import kotlinx.android.synthetic.main.fragment_group_sub.*

class GroupFragmentSub : BaseFragment<CommonViewModel>(), View.OnClickListener {

    var adapter = GroupAdapter()

    override fun observeLiveData() {
        viewModel.groupLiveData.observe(this, Observer {
            // Cached apply states are carried onto the fresh list, which then becomes the cache,
            // so newly returned groups join it.
            val cached = Constant.groupList
            for (group in it) {
                // Matching is by title and takes the first cached entry, so with duplicate titles
                // only that entry's state is copied. Groups with no match keep the state they
                // arrived with.
                cached.firstOrNull { c -> c.title == group.title }?.let { c -> group.applyState = c.applyState }
            }
            Constant.groupList = it
            SpUtil.get("group").saveData("groupList", JSON.toJSONString(it))
            adapter.setNewData(it)
            adapter.updata(Constant.groupList)
        })
    }

    override fun initData(arguments: Bundle?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_group_sub
    }

    override fun initView(rootView: View?) {
        rcvGroup.adapter = adapter
        rcvGroup.layoutManager = LinearLayoutManager(mContext)
        // The tapped group is passed to GroupDetailActivity as a JSON string under the key
        // groupInfo.
        adapter.setOnItemClickListener { adapter, view, i ->
            PRouter.openUrl(
                context,
                ARouter.getInstance().build("/main/GroupDetailActivity").withString(
                    "groupInfo",
                    JSON.toJSONString(adapter.data[i])
                ),
                null
            )
        }
        // Requested after the adapter is attached, so the observer's setNewData fills a list that
        // is already wired to rcvGroup.
        viewModel.getGroupList()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvAdd -> {
                    val info = adapter.data[position] as AdGroupBean
                    //是否已经申请了
                    for (it in Constant.groupList) {
                        if (it.title == info.title) {
                            it.applyState = 1
                            SpUtil.get("group").saveData("groupList", JSON.toJSONString(Constant.groupList))
                        }
                    }
                    this@GroupFragmentSub.adapter.updata(Constant.groupList)
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()
        if(!Constant.groupList.isEmpty())adapter.updata(Constant.groupList)
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }
}
