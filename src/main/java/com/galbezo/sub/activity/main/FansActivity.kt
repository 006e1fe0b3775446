/*
 * Lists the users who follow the current user. A row tap opens that user's profile, and the
 * message button opens a one-to-one chat. setViewData attaches a SearchAdapter and requests all
 * fans once, and observeLiveData replaces the rows with each list that arrives. An empty list and
 * a null give the same "no fans" toast, but only a non-null list replaces the rows, so after a
 * null the earlier rows stay on screen.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserListSubBean
import com.example.basebean.bean.im.IMConversationType
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.SearchAdapter

/**
 *
 * @Description 粉丝
 */
class FansActivity :
    BaseActivity<CommonViewModel>() {
    var adapter = SearchAdapter()
    override fun observeLiveData() {
        viewModel.userListLiveData.observe(this) {
            if (it != null) {
                // An empty list still goes on to setNewData, clearing any old rows, while the
                // toast tells the user why the screen is blank.
                if (it.isEmpty()) {
                    ToastUtil.show(AppCache.getContext(), "您还没有粉丝")
                }
                adapter.setNewData(it)
            } else {
                ToastUtil.show(AppCache.getContext(), "您还没有粉丝")
            }

        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "粉丝"

        findViewById<RecyclerView>(R.id.rcvMember).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvMember).adapter = adapter

        // The fetch runs a single time here; nothing on this screen triggers a reload.
        viewModel.getAllFansUser()
        adapter.setOnItemClickListener { adapter1, _, position ->
            val userListBean = adapter1.data[position] as UserListSubBean
            val account = userListBean.userId
            // A row whose userId equals the literal "123456" opens nothing; every other id goes to
            // the profile route.
            if (!account.equals("123456")) {
                PRouter.openUrl(
                    this,
                    ARouter.getInstance()
                        .build("/main/USERINFOACTIVITY")
                        .withString("account", account),
                    null
                )
            }

        }
        // The chat route receives the C2C conversation type and the row's userId as the peer;
        // unlike row taps, no id is excluded here.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val userListBean = adapter.data[position] as UserListSubBean
            val account = userListBean.userId
            when (view.id) {
                R.id.tv_nearby_message -> {
                    PRouter.openUrl(
                        this,
                        ARouter.getInstance()
                            .build("/message/private_chat")
                            .withSerializable(
                                "conv_type",
                                IMConversationType.C2C
                            ).withString("conv_peer", account)
                    )
                }
            }
        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_follow
    }
}
