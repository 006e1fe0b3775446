/*
 * Loads the blacklist from the HTTP repository and unblocks users through the Tencent IM
 * friendship manager. Each outcome is published on a LiveData that BlackListActivity observes.
 * Paging is done locally by skipping the first inx users of the full server list.
 */
package com.galmeto.moudule.user.setting

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.example.basebean.bean.BlackListModel
import com.example.basebean.bean.UserListSubBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 黑名单相关
 */
class BlackListViewModel(application: Application) : BaseViewModel(application) {
    val blackListLiveData: MutableLiveData<BlackListModel> by lazy { MutableLiveData<BlackListModel>() }
    val blackListErrorLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val cancelBlackLiveData : MutableLiveData<BlackListModel.ListBean> by lazy { MutableLiveData<BlackListModel.ListBean>() }


    // The program's own blacklist: whom the user blocked in the IM, as the server lists them (one list, paged here by inx).
    fun blackList(inx: Int, seq: Long) {
        // Needs a current sub user; the !! throws if getSubUserInfo returns null.
        getRepo(HttpReposity::class.java).getImBlackList("YOUR_APP_KEY", UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            // A missing "list" key yields an empty list rather than an error.
            val users = JSON.parseObject(it).getJSONArray("list")?.toJavaList(UserListSubBean::class.java) ?: emptyList()
            blackListLiveData.value = BlackListModel().apply {
                // All remaining users are returned in one go. For example, with 12 users and inx
                // 5, the list holds users 6 to 12; if inx is 12 or more, the list is empty.
                list = users.drop(inx).map { u -> BlackListModel.ListBean().apply { uid = u.userId; nickname = u.nickName; avatar = u.avatar } }
                // The next cursor is the old offset plus the entries returned, which is 12 in the
                // example above.
                this.inx = inx + list.size
                // seq is passed through unchanged so the activity keeps it for the next call.
                this.seq = seq
            }
        }, {
            // Any request failure only signals the activity; no detail is passed on.
            blackListErrorLiveData.value = Unit
        })
    }

    fun cancelBlack(item: BlackListModel.ListBean) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(item.uid), object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
            override fun onSuccess(results: List<V2TIMFriendOperationResult>?) {
                // The result list is not inspected; the same item is echoed so the activity can
                // remove it.
                cancelBlackLiveData.value = item
            }

            override fun onError(code: Int, desc: String?) {
                // On failure the item stays in the list and only a toast is shown.
                ToastUtil.show(AppCache.getContext(), "解除拉黑失败")
            }
        })
    }


}
