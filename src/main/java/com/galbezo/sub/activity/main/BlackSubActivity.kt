/*
 * Shows the instant-messaging blacklist in a pull-to-refresh list and lets the user unblock
 * someone. setViewData builds a SmartRefreshHelper over the adapter, list, refresh layout and
 * empty view, and gives it a load action that asks the view model for the blacklist.
 * observeLiveData passes each result from the view model back to that helper. Tapping a row opens
 * that user's profile. Tapping the more icon opens RemoveBlackDialog; confirming calls the Tencent
 * IM friendship manager, and on success the matching row is removed from the adapter.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserListSubBean
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.base.widget.RemoveBlackDialog
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.BlackAdapter

/**
 *
 * @Description 拉黑
 */
class BlackSubActivity : BaseActivity<CommonViewModel>() {
    /**
     * Assigned only in setViewData, yet also read by the observer, so the observer must not
     * deliver a result before setViewData has run or the lateinit access throws.
     */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<UserListSubBean>
    var adapter: BlackAdapter = BlackAdapter()

    override fun observeLiveData() {
        // A null result is treated as a failed fetch and any other list, empty or not, as a
        // finished fetch, leaving the helper to decide between rows and the empty view.
        viewModel.userListLiveData.observe(this) { list ->
            if (list == null) smartRefreshHelper.onFetchDataError()
            else smartRefreshHelper.onFetchDataFinish(list)
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "黑名单"
        val rcv = findViewById<RecyclerView>(R.id.rcvRecommend)
        rcv.adapter = adapter
        rcv.layoutManager = LinearLayoutManager(this)
        val empty = findViewById<CommonEmptyView>(R.id.emptyView)
        empty.setEmptyTips("还没有人被你加入黑名单")
        // The trailing lambda is the load action the helper runs whenever it needs data; results
        // do not come back through it but arrive later through userListLiveData.
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            rcv,
            findViewById(R.id.refresh_layout),
            empty,
            10000,
            3,
            false
        ) {
            viewModel.getImBlackList()
        }

        // The clicked row's userId is passed as the "account" extra of the profile route.
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val userListBean = baseQuickAdapter.data[i] as UserListSubBean
            PRouter.openUrl(
                this,
                ARouter.getInstance()
                    .build("/main/USERINFOACTIVITY")
                    .withString("account", userListBean.userId),
                null
            )
        }

        // Only the ivMore id, taken from the com.djs.tv.chat R class, is handled; clicks on any
        // other child view do nothing.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            when {
                com.djs.tv.chat.R.id.ivMore == view.id -> {
                    // The row is read when the dialog opens, while the clicked position is
                    // still current.
                    val userListBean =
                        baseQuickAdapter.data[i] as UserListSubBean
                    val removeBlackDialog =
                        RemoveBlackDialog()
                    removeBlackDialog.setonItemCkickListener(object :
                        RemoveBlackDialog.onItemCkickListener {
                        override fun onRemove() {
                            // deleteFromBlackList takes a list of ids, so this single user is
                            // wrapped in a one-element list.
                            val mutableListOf = ArrayList<String>()
                            mutableListOf.add(userListBean.userId)
                            // Both outcomes show a toast, but only success changes the list; on
                            // error the row stays in place.
                            V2TIMManager.getFriendshipManager().deleteFromBlackList(mutableListOf, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                                override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult>?) {
                                    ToastUtil.show(this@BlackSubActivity, "解除拉黑成功")
                                    // The row is looked up by user id at removal time, since the
                                    // list may have been refreshed or shifted while the dialog
                                    // and the IM call were pending.
                                    val index = baseQuickAdapter.data.indexOfFirst {
                                        (it as? UserListSubBean)?.userId == userListBean.userId
                                    }
                                    // indexOfFirst returns -1 when no row has that id any more,
                                    // for example after a refresh, and the guard then skips the
                                    // removal.
                                    if (index >= 0) baseQuickAdapter.remove(index)
                                }
                                override fun onError(code: Int, desc: String) {
                                    ToastUtil.show(this@BlackSubActivity, "解除拉黑失败")
                                }

                            })
                        }
                    })
                    removeBlackDialog.show(supportFragmentManager)
                }
            }
        }
        // The first load starts only after the adapter, helper and listeners are all in place.
        smartRefreshHelper.refresh()
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_black
    }

}
