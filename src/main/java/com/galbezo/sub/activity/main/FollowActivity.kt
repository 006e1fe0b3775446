/*
 * Lists the users the current user follows, with a row tap opening a profile and the message
 * button opening a one-to-one chat. It differs from the fans screen only in its source: the
 * request is sent only when the cached sub-user info has a non-empty like_list. Otherwise a toast
 * is shown and no request is made, so the list stays empty. observeLiveData replaces the rows with
 * each non-null list that arrives and shows the same "nothing followed" toast for an empty list or
 * a null.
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
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.SearchAdapter

/**
 * @Description 关注
 */
class FollowActivity : BaseActivity<CommonViewModel>() {
    var adapter = SearchAdapter()
    override fun observeLiveData() {
        viewModel.userListLiveData.observe(this) {
            if (it != null) {
                if (it.isEmpty()) {
                    ToastUtil.show(AppCache.getContext(), "您还没有关注的人")
                }
                adapter.setNewData(it)
            } else {
                ToastUtil.show(AppCache.getContext(), "您还没有关注的人")
            }

        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "关注"

        findViewById<RecyclerView>(R.id.rcvMember).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvMember).adapter = adapter

        // The !! requires the sub-user info to be loaded before this screen opens; a null throws
        // here. An empty like_list skips the request, so no result is expected from the view
        // model.
        if (UserInfoManager.getSubUserInfo()!!.like_list.isNotEmpty()) {
            viewModel.getMyFollow()
        } else {
            ToastUtil.show(AppCache.getContext(), "您还没有关注的人")
        }
        adapter.setOnItemClickListener { adapter1, _, position ->
            val userListBean = adapter1.data[position] as UserListSubBean
            val account = userListBean.userId
            // Rows whose userId is the literal "123456" are not opened.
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
        // The message button starts a C2C chat with the row's userId as the peer, with no id
        // excluded.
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
